/*
 * Routes observed values into the account-list settings screen, with the constructor's kind
 * choosing which reaction runs. Kind 0 handles a picked account: depending on the fragment's
 * accountType, it either stores the account in preferenceStore and opens the configure screen, or
 * hands it to the wallet view model and pops back. Kinds 2 and 3 render account lists; kind 3
 * reads them from a UiState that also drives the loading and error views. Kind 4 toggles the add
 * button, while kind 1 and the fallback consume one-shot boolean flags and reset them in the view
 * model.
 */
package app.settings.handlers

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.actions.ActivityAction
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.fragment.FragmentSettingAccount
import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.settings.model.AccountResponse
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Implements Function1 so one class can serve as several observers; each instance keeps its kind
 * for life and casts value to the type that kind expects, so pairing it with the wrong source
 * throws ClassCastException.
 */
internal class AccountListCallback(private val fragment: FragmentSettingAccount, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val account = value as AccountListData
                fragment.run {
                    when (accountType) {
                        "SettingAccount" -> {
                            preferenceStore.saveAccountListData(account)
                            findNavController().navigate(R.id.configureAccountFragment, bundleOf("accountType" to accountType), null)
                        }
                        "CreatedAccountListTemplate" -> {
                            walletViewModel().setCreateAccountList(account)
                            findNavController().popBackStack()
                        }
                        "DashboardShowMore" -> {
                            preferenceStore.saveAccountListData(account)
                            findNavController().navigate(R.id.configureAccountFragment, bundleOf("accountType" to accountType), null)
                        }
                        "CreatedAccountListDashboardTransaction" -> {
                            walletViewModel().setCreateAccountList(account)
                            findNavController().popBackStack()
                        }
                        else -> {
                            preferenceStore.saveAccountListData(account)
                            // An accountType outside the listed ones still stores the account, but
                            // navigates without arguments, so the configure screen receives no
                            // accountType.
                            findNavController().navigate(R.id.configureAccountFragment, null, null)
                        }
                    }
                }
            }
            1 -> if ((value as Boolean?) == true) {
                val callback = ActivityAction(24)
                val activity = fragment.activity
                // Runs the callback only while the host activity is still alive
                if (activity != null && fragment.isAdded && !fragment.isDetached) {
                    try {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            callback.invoke(activity)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Reset even when the liveness check skips the action, so the flag is consumed
                // either way.
                fragment.walletViewModel().setActivityActionStatus(false)
            }
            2 -> {
                val account = value as List<AccountListData>
                fragment.showAccounts(account)
            }
            3 -> {
                val result = value as UiState<AccountResponse>?
                result?.let {
                    when (it) {
                        is UiState.Loading ->
                            fragment.walletViewModel().getAccountListNew()?.isEmpty()?.takeIf { it }?.let {
                                fragment.showLoading()
                            }
                        is UiState.Success -> {
                            fragment.hideLoading()
                            val account = it.data?.data ?: emptyList()
                            fragment.showAccounts(account)
                        }
                        is UiState.Error -> {
                            fragment.hideLoading()
                            // Errors are matched against string resources: the network message
                            // gets its own view, messages containing the loading-error text are
                            // dropped silently, and any other text is shown; pull-to-refresh stops
                            // in every case.
                            if (it.message == fragment.getString(R.string.network_error)) {
                                fragment.showNetworkError()
                            } else if (!it.message.contains(fragment.getString(R.string.error_loading_data))) {
                                fragment.showMessage(it.message)
                            }
                            fragment.requireBinding().swipeRefresh.isRefreshing = false
                        }
                    }
                }
            }
            4 -> (value as Boolean?)?.let {
                val binding = fragment.requireBinding()
                if (it) binding.addButton.visibility = View.GONE else binding.addButton.visibility = View.VISIBLE
            }
            else -> {
                // Unlike kind 4, this cast is non-null, so a null value throws here.
                if (value as Boolean) {
                    fragment.setupObservers()
                    fragment.walletViewModel().setReSetReloadStatus(false)
                }
            }
        }
    }
}
