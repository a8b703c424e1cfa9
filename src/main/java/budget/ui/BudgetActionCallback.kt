/*
 * Routes results coming back to the budget detail dialog to the right handling, with the integer
 * given at construction choosing the branch. Codes 0 and 5 apply a picked period or a list of
 * picked accounts to the dialog's fields and views. Codes 1 and 2 open yes/no dialogs, and those
 * dialogs report back to new instances of this class with codes 4 or 6 and code 3, which call the
 * repository. Codes 7, 8 and the default branch consume request states. They show or hide
 * progress, refresh lists chosen by sourceTag, close the dialog on success, and then clear the
 * state holder they serve.
 */
package budget.ui

import app.kotlin.Utils
import android.app.Activity
import android.view.View
import app.util3.DialogFactory
import com.pellemex.expensemanager.account.model.RefreshAccountList
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.settings.model.UiState
import org.greenrobot.eventbus.EventBus

/**
 * The constructor takes the dialog whose fields and repository every branch reads or writes, and
 * the action code that picks the branch in invoke.
 */
class BudgetActionCallback(
    private val fragment: BudgetDetailDialog,
    private val actionType: Int,
) : (Any?) -> Unit {
    /**
     * Each branch casts data to the type it expects, so the caller must pass the matching type for
     * the code, or the cast throws.
     */
    override fun invoke(data: Any?) {
        when (actionType) {
            0 -> {
                // Period selection callback
                (data as String?)?.let { period ->
                    fragment.periodText = period
                    // The period is kept in two places: periodText is what the form validation in
                    // BudgetClickListener checks, and the label shows it to the user.
                    fragment.binding.periodLabel.setText(period)

                    // Update cache
                    Utils.savePreference(fragment.preferenceStore.preferences, "budgetPeriod", period)
                    // Once the pick is shown and saved under the key budgetPeriod, the
                    // repository's selectedBudgetPeriod holder is cleared to null.
                    fragment.repository.selectedBudgetPeriod.setValue(null)
                }
            }

            1 -> {
                // Toggle active/close status confirmation
                val activity = data as Activity
                // The choice is based on the current status. A budget with status "CLOSE" is
                // offered activation and gets code 4, which sets "OPEN". Any other status, such as
                // "OPEN", is offered closing and gets code 6, which sets "CLOSE".
                val isClosing = fragment.budgetData.status == "CLOSE"
                if (isClosing) {
                    DialogFactory.showTwoButtonDialog(
                        activity,
                        "Are you sure you want to Active Budget ${fragment.budgetData.name} ?",
                        BudgetActionCallback(fragment, 4),
                    )
                } else {
                    DialogFactory.showTwoButtonDialog(
                        activity,
                        "Are you sure you want to Close Budget ${fragment.budgetData.name} ?",
                        BudgetActionCallback(fragment, 6),
                    )
                }
            }

            2 -> {
                // Delete budget confirmation
                val activity = data as Activity
                // The answer comes back into a new instance with code 3, which deletes only when
                // the answer is true.
                DialogFactory.showTwoButtonDialog(
                    activity,
                    "Are you sure you want to delete budget ?",
                    BudgetActionCallback(fragment, 3),
                )
            }

            3 -> {
                // Delete budget action
                if (data as Boolean) {
                    // The budget is deleted by its _id; a false answer does nothing.
                    fragment.repository.deleteBudget(fragment.budgetData._id)
                }
            }

            4 -> {
                // Reopen budget action
                if (data as Boolean) {
                    // The budget is set back to "OPEN" only when the confirmation answer is true.
                    fragment.repository.updateBudgetStatus(fragment.budgetData._id, "OPEN")
                }
            }

            5 -> {
                // Selected accounts callback
                (data as List<AccountListData>?)?.let { selectedAccounts ->
                    fragment.selectedAccounts = ArrayList(selectedAccounts)

                    // Clear existing chips
                    fragment.binding.accountChipGroup.removeAllViews()

                    // Show empty message or accounts based on selection
                    if (selectedAccounts.isEmpty()) {
                        fragment.binding.noAccountsLabel.visibility = View.VISIBLE
                        fragment.binding.accountsLayout.visibility = View.GONE
                    } else {
                        // Add chips for first 2 selected accounts
                        selectedAccounts.take(2).forEach { account ->
                            val chip = fragment.createAccountChip(account)
                            fragment.binding.accountChipGroup.addView(chip)
                        }

                        // Show toggle button if more than 2 accounts are selected
                        if (selectedAccounts.size > 2) {
                            fragment.binding.showMoreText.visibility = View.VISIBLE
                            fragment.binding.showMoreText.text =
                                fragment.getString(2132017814)

                            // Set up toggle functionality
                            fragment.binding.showMoreText.setOnClickListener(
                                AccountChipsToggleListener(fragment, selectedAccounts, 1),
                            )
                        } else {
                            // With 1 or 2 accounts every account already has a chip, so the toggle
                            // is hidden.
                            fragment.binding.showMoreText.visibility = View.GONE
                        }

                        // Show accounts container and hide empty message
                        fragment.binding.noAccountsLabel.visibility = View.GONE
                        // This visibility swap is the reverse of the empty-list case above, so
                        // that only one of the two views shows.
                        fragment.binding.accountsLayout.visibility = View.VISIBLE
                    }
                }
            }

            6 -> {
                // Update budget status to close
                if (data as Boolean) {
                    // The budget is set to "CLOSE" only when the confirmation answer is true.
                    fragment.repository.updateBudgetStatus(fragment.budgetData._id, "CLOSE")
                }
            }

            7 -> {
                // Request state: refresh the budget lists once the response reports success
                (data as UiState<ForgotPasswordResponse>?)?.let { state ->
                    when (state) {
                        is UiState.Loading -> {
                            fragment.showDialog()
                        }
                        is UiState.Success -> {
                            fragment.dismissDialog()

                            val response = state.data
                            // If the result is Success but has null data or success set to false,
                            // only the progress is hidden; the dialog stays open and no list is
                            // refreshed.
                            if (response != null && response.success) {
                                // Refresh the parent list based on current tag
                                if (fragment.sourceTag.orEmpty().contains("All") ||
                                    fragment.sourceTag.orEmpty().contains("Close") ||
                                    fragment.sourceTag.orEmpty().contains("Active")
                                ) {
                                    // setValue delivers the new value right away and must be
                                    // called on the main thread, while the postValue calls are
                                    // delivered later through the main thread.
                                    EventBus.getDefault().post(RefreshAccountList(true))
                                    fragment.repository.refreshBudgets.setValue(true)
                                } else {
                                    fragment.repository.budgetChanged.postValue(true)
                                }

                                // The dialog closes only after the refresh signals have been sent.
                                fragment.dismiss()
                            }
                        }

                        is UiState.Error -> {
                            fragment.dismissDialog()
                            fragment.showErrorOnce(state.message)
                        }
                    }
                    // After every non-null state, including Loading, the holder is reset. A later
                    // observer of this LiveData therefore does not receive an already handled
                    // state again.
                    fragment.repository.reopenBudgetState.postValue(null)
                }
            }

            8 -> {
                // Request state: also remember the budget for the detail screen on success
                (data as UiState<ForgotPasswordResponse>?)?.let { state ->
                    when (state) {
                        is UiState.Loading -> {
                            fragment.showDialog()
                        }
                        is UiState.Success -> {
                            fragment.dismissDialog()

                            val response = state.data
                            if (response != null && response.success) {
                                // Set static arguments for parent fragment
                                BudgetDetailDialog.budgetIdArg = fragment.budgetData._id
                                BudgetDetailDialog.otherBudgetIdArg = fragment.budgetId
                                BudgetDetailDialog.otherBudgetNameArg = fragment.budgetName

                                // Refresh the parent list based on current tag
                                if (fragment.sourceTag.orEmpty().contains("All") ||
                                    fragment.sourceTag.orEmpty().contains("Close") ||
                                    fragment.sourceTag.orEmpty().contains("Active")
                                ) {
                                    EventBus.getDefault().post(RefreshAccountList(true))
                                    fragment.repository.refreshBudgets.setValue(true)
                                } else {
                                    // Unlike code 7, this else path also sets budgetDeleted before
                                    // it signals budgetChanged.
                                    fragment.repository.budgetDeleted.setValue(true)
                                    fragment.repository.budgetChanged.postValue(true)
                                }

                                fragment.dismiss()
                            }
                        }

                        is UiState.Error -> {
                            fragment.dismissDialog()
                            fragment.showErrorOnce(state.message)
                        }
                    }
                    // The delete state holder is cleared in the same way, after any non-null
                    // state.
                    fragment.repository.deleteBudgetState.postValue(null)
                }
            }

            else -> {
                // Request state: refresh the budget lists on any success
                (data as UiState<*>?)?.let { state ->
                    when (state) {
                        is UiState.Loading -> {
                            // This branch takes a state of any type, and it does not check a
                            // response flag.
                            fragment.showDialog()
                        }
                        is UiState.Success -> {
                            // Any Success refreshes the lists and closes the dialog, whatever its
                            // data holds.
                            fragment.dismissDialog()

                            // Refresh the parent list based on current tag
                            if (fragment.sourceTag.orEmpty().contains("All") ||
                                fragment.sourceTag.orEmpty().contains("Close") ||
                                fragment.sourceTag.orEmpty().contains("Active")
                            ) {
                                EventBus.getDefault().post(RefreshAccountList(true))
                                fragment.repository.refreshBudgets.setValue(true)
                            } else {
                                // The else path signals budgetToggled together with budgetChanged.
                                fragment.repository.budgetToggled.setValue(true)
                                fragment.repository.budgetChanged.postValue(true)
                            }

                            fragment.dismiss()
                        }

                        is UiState.Error -> {
                            fragment.dismissDialog()
                            fragment.showErrorOnce(state.message)
                        }
                    }
                    // The toggle state holder is cleared after each non-null state.
                    fragment.repository.budgetToggleState.postValue(null)
                }
            }
        }
    }
}
