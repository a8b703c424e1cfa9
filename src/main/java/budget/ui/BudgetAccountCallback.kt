/*
 * Turns each value pushed to it into an update on a SelectBudgetAccountsDialog, and kind picks the
 * job. Kind 0 shows a stored account list. Kind 1 reacts to the loading, success or error state of
 * a remote fetch. Any other kind sets the select-all checkbox from a Boolean. The dialog creates
 * kinds 0 and 1 for its repository observers and kind 2 for its list adapter.
 */
package budget.ui

import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.settings.model.AccountResponse
import com.pellemex.expensemanager.settings.model.UiState
import app.databinding.AccountListBinding
import app.observers.StringUtils

class BudgetAccountCallback(
    val owner: SelectBudgetAccountsDialog,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null value fails this cast, while kind 1 returns quietly on null.
                val dbList = value as List<AccountListData>
                owner.showAccounts(dbList)
            }
            1 -> {
                val state = value as UiState<*>? ?: return
                when (state) {
                    is UiState.Loading -> {
                        // The loading dialog opens only when the stored list exists and is empty;
                        // a null or non-empty stored list shows nothing.
                        val list = owner.repository.dbAccounts.value as List<*>?
                        if (list != null && list.isEmpty()) {
                            owner.showDialog()
                        }
                    }

                    is UiState.Success<*> -> {
                        owner.dismissDialog()
                        val data = state.data as AccountResponse?
                        val list = data?.data ?: emptyList()
                        owner.showAccounts(list)
                    }

                    is UiState.Error -> {
                        owner.dismissDialog()
                        val message = state.message
                        // An error whose message contains this resource string, as judged by
                        // StringUtils.contains, is dropped without showing anything.
                        val str = owner.getString(2132017773)
                        if (!StringUtils.contains(message, str, false)) {
                            owner.showErrorOnce(state.message)
                        }
                    }
                }
            }
            else -> {
                val checked = value as Boolean
                val binding = owner.binding as AccountListBinding
                // The listener is removed before setChecked and added back after, so setting the
                // box here does not fire it; the one added back is built with kind 1, not kind 0.
                binding.selectAllCheckBox.setOnCheckedChangeListener(null)
                val binding2 = owner.binding as AccountListBinding
                binding2.selectAllCheckBox.setChecked(checked)
                val binding3 = owner.binding as AccountListBinding
                binding3.selectAllCheckBox.setOnCheckedChangeListener(
                    DashboardCheckedChangeListener(
                        owner,
                        1
                    )
                )
            }
        }
    }
}
