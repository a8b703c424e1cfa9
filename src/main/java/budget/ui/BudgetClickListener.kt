/*
 * Handles clicks on the budget detail dialog's views, with the integer given at construction
 * choosing the action. Some codes open the period or account bottom sheets, forward a click, or
 * dismiss the dialog. Codes 5 and 6 start the close/reopen and delete confirmations by calling
 * BudgetActionCallback with codes 1 and 2, and they do so only while the host activity is alive.
 * The default code checks the form fields in a fixed order and flags only the first one that
 * fails. When every field passes, it builds a BudgetUpdateRequest and passes it to the repository.
 */
package budget.ui

import android.view.View
import androidx.core.content.ContextCompat
import com.pellemex.expensemanager.budget.request.Request

/**
 * The same dialog is shared by all listeners, and each listener reads its binding, its fields and
 * its repository.
 */
class BudgetClickListener(
    private val fragment: BudgetDetailDialog,
    private val actionType: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                // Budget period click listener
                val budgetPeriodDialog = BudgetPeriodDialog()
                // The period sheet is shown through the parent fragment manager under the tag
                // "BottomSheetBudgetPeriod".
                budgetPeriodDialog.show(fragment.parentFragmentManager, "BottomSheetBudgetPeriod")
            }

            1 -> {
                // Budget account click listener
                val selectBudgetOverviewBottomSheet = SelectBudgetAccountsDialog(fragment.selectedAccounts)
                selectBudgetOverviewBottomSheet.show(fragment.parentFragmentManager, "BottomSheetBudgetAccount")
            }

            2 -> {
                // Forward the click to the accounts field
                fragment.binding.noAccountsLabel.performClick()
            }

            3 -> {
                fragment.dismiss()
            }

            4 -> {
                fragment.dismiss()
            }

            5 -> {
                // Confirmation dialog for closing or reopening the budget
                val durationCallback = BudgetActionCallback(fragment, 1)
                val activity = fragment.activity
                // The confirmation dialog is shown only when the fragment is attached, not being
                // removed, and its activity is neither finishing nor destroyed. Any exception
                // thrown while it is shown is printed and swallowed.
                if (activity != null && fragment.isAdded && !fragment.isRemoving) {
                    try {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            durationCallback.invoke(activity)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            6 -> {
                // Confirmation dialog for budget delete
                val durationCallback = BudgetActionCallback(fragment, 2)
                val activity = fragment.activity
                // This uses the same liveness guard as code 5, here for the delete confirmation.
                if (activity != null && fragment.isAdded && !fragment.isRemoving) {
                    try {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            durationCallback.invoke(activity)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                // Validate the form and update the budget
                val budgetName = fragment.binding.nameInput.text.toString()
                val budgetAmount = fragment.binding.amountInput.text.toString()

                // The checks run in this order: amount, name, period, accounts. The amount error
                // appears as a message, while each later check recolours the hint of its own
                // field.
                if (budgetAmount.isEmpty()) {
                    val errorMessage = fragment.getString(2132017404)
                    fragment.showErrorOnce(errorMessage)
                } else if (budgetName.isEmpty()) {
                    fragment.binding.nameInput.setHint(fragment.getString(2132017764))
                    val color =
                        ContextCompat.getColor(fragment.requireContext(), 2131099765)
                    fragment.binding.nameInput.setHintTextColor(color)
                } else if (fragment.periodText.isEmpty()) {
                    fragment.binding.periodLabel.setHint(fragment.getString(2132017764))
                    val color =
                        ContextCompat.getColor(fragment.requireContext(), 2131099765)
                    fragment.binding.periodLabel.setHintTextColor(color)
                } else if (fragment.selectedAccounts.isEmpty()) {
                    // An empty selection brings back the empty label, so that its red hint is
                    // visible in place of the chip area.
                    fragment.binding.accountsLayout.visibility = View.GONE
                    fragment.binding.noAccountsLabel.visibility = View.VISIBLE
                    fragment.binding.noAccountsLabel.setHint(fragment.getString(2132017764))
                    val color =
                        ContextCompat.getColor(fragment.requireContext(), 2131099765)
                    fragment.binding.noAccountsLabel.setHintTextColor(color)
                } else {
                    // All validations passed, update budget
                    val amount = budgetAmount.toLong()
                    val period =
                        fragment.periodText
                            .uppercase()
                            .let {
                                // The whole uppercased text must match. For example, "One time"
                                // becomes "ONE TIME" and then "ONE_TIME", while "Monthly" becomes
                                // "MONTHLY".
                                if (it == "ONE TIME") {
                                    fragment.periodText.uppercase().replace(
                                        "ONE TIME",
                                        "ONE_TIME",
                                    )
                                } else {
                                    fragment.periodText.uppercase()
                                }
                            }
                    // Only the ids of the selected accounts are sent, in the order they were
                    // selected.
                    val accountIds = fragment.selectedAccounts.map { it._id }

                    val request =
                        Request.BudgetUpdateRequest(
                            amount,
                            budgetName,
                            period,
                            accountIds,
                        )

                    // The update is keyed by the _id of the budget being shown.
                    fragment.repository.updateBudget(
                        fragment.budgetData._id,
                        request,
                    )
                }
            }
        }
    }
}
