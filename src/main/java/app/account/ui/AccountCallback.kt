/*
 * Routes the account list screen's observer results and list clicks to AccountListFragment. The
 * constructor's kind picks the branch: 0 is the reload flag, 1 accounts from the database, 2 the
 * remote loading state, 3 action-button visibility, and anything else a picked account.
 * AccountListFragment creates one instance per source, so each instance only sees one kind of
 * value. Branches 0 and 2 reset their LiveData to false or null after handling, and they ignore
 * the value they write, so that write-back comes back here without doing anything.
 */
package app.account.ui

import android.view.View

import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.settings.model.AccountResponse
import com.pellemex.expensemanager.settings.model.UiState

class AccountCallback(
    private val fragment: AccountListFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            // Reload requested — rebuild the adapter, reload and clear the flag
            0 -> {
                // A null or non-Boolean result counts as no request; only true triggers the
                // rebuild.
                val isError = result as? Boolean
                if (isError == true) {
                    fragment.setupAdapter()
                    fragment.setupListeners()
                    // Clearing the flag stops the same true from rebuilding again if the LiveData
                    // redelivers its last value to a new observer.
                    fragment.repository.accountsReloadLiveData.value = false
                }
            }

            // Accounts loaded from the database
            1 -> {
                val accountList = result as List<AccountListData>
                fragment.updateAccounts(accountList)
            }

            // Remote account list state
            2 -> {
                val state = result as? UiState<*> ?: return
                when (state) {
                    is UiState.Loading -> {
                        // The progress dialog appears only when the refresh list is present and
                        // empty; if it is null or already holds items, loading runs without a
                        // dialog.
                        if ((fragment.repository.refreshEvents.value as? List<*>)?.isEmpty() == true) {
                            fragment.showDialog()
                        }
                    }
                    is UiState.Success -> {
                        fragment.dismissDialog()
                        val response = state.data as? AccountResponse
                        fragment.updateAccounts(response?.data ?: emptyList())
                    }
                    is UiState.Error -> {
                        fragment.dismissDialog()
                        val message = state.message
                        // A purchase-failed message gets the one-time dialog, a message containing
                        // the no-route-to-host text is dropped silently, and every other message
                        // is shown as an error.
                        when {
                            message == fragment.getString(R.string.purchase_failed_please_try_again) -> {
                                fragment.showDialogOnce()
                            }

                            !message.contains(fragment.getString(R.string.no_route_to_host_please_try_again)) -> {
                                fragment.showErrorOnce(state.message)
                            }
                        }
                    }
                }
                // Reset after handling
                fragment.repository.countLiveData.value = null
            }

            // Action button is hidden while the flag is true
            3 -> {
                val visible = result as? Boolean ?: return
                if (visible) {
                    fragment.binding!!.actionButton.visibility = View.GONE
                } else {
                    fragment.binding!!.actionButton.visibility = View.VISIBLE
                }
            }

            // Item clicked — set chosen account in shared store
            else -> {
                val data = result as AccountListData
                when {
                    // compactMode is checked before filterByAccount, so a fragment with both set
                    // writes only to the compact store.
                    fragment.compactMode -> fragment.repository.compactAccountLiveData.value =
                        data

                    fragment.filterByAccount -> fragment.repository.filteredAccountLiveData.value =
                        data

                    else -> fragment.repository.selectedAccountLiveData.value = data
                }
                // The screen closes right after the choice is stored in the shared LiveData.
                fragment.closeScreen()
            }
        }
    }
}
