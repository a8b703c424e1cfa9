/*
 * Handles every click on the budget form, with the constructor's type number choosing the action.
 * Back and close both run the fragment's back callback, the period and account fields clear focus
 * and open their bottom-sheet pickers, and the chip group and arrow click the account field again.
 * Any other number validates the form. Validation reads the name and amount inputs plus the
 * fragment's period and accounts, which BudgetFormObserver fills in, then either shakes the first
 * missing field or passes all values to BudgetLimitSheet in a Bundle.
 */
package budget.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.pellemex.expensemanager.R

/**
 * BudgetFormFragment.setupClickListeners creates one instance per view and fixes type at 0 to 6;
 * the save button uses 6, which falls into the else branch.
 */
class BudgetFormClickListener(
    private val fragment: BudgetFormFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                fragment.backCallback.handleOnBackPressed()
                return
            }
            1 -> {
                fragment.backCallback.handleOnBackPressed()
                return
            }
            2 -> {
                fragment.clearFocusAndHideKeyboard()
                BudgetPeriodDialog().show(fragment.parentFragmentManager, "BottomSheetBudgetPeriod")
                return
            }
            3 -> {
                fragment.clearFocusAndHideKeyboard()
                // The picker receives the fragment's current account list, which the accounts
                // observer last copied in.
                SelectBudgetAccountsDialog(fragment.accounts).show(fragment.parentFragmentManager, "BottomSheetBudgetAccount")
                return
            }
            4 -> {
                // This forwards the click to accountText, whose listener is type 3, so tapping the
                // chips or the arrow opens the same account picker.
                fragment.binding!!.accountText.performClick()
                return
            }
            5 -> {
                fragment.binding!!.accountText.performClick()
                return
            }
            else -> {
                fragment.clearFocusAndHideKeyboard()
                val budgetName = fragment.binding!!.nameInput.text.toString()
                val budgetAmount = fragment.binding!!.amountInput.text.toString()
                // The amount is checked first and reported with an error message rather than a
                // shake, so a blank amount is reported even when the name is also blank.
                if (budgetAmount.isEmpty()) {
                    val msg = fragment.getString(R.string.amount_required)
                    fragment.showErrorOnce(msg)
                    return
                }
                // Shake the first field that still needs input
                val animator: android.animation.ObjectAnimator
                // The branches are tried in the order name, period, accounts, so each tap shakes
                // only one field; for example, a blank name with no period shakes just the name.
                when {
                    budgetName.isEmpty() -> {
                        fragment.binding!!.nameInput.hint = fragment.getString(R.string.enter_budget_name)
                        fragment.binding!!.nameInput.setHintTextColor(
                            ContextCompat.getColor(fragment.requireContext(), R.color.redtransparent80)
                        )
                        // The keyframes swing 25 pixels each way, then 15 and 6, and end at 0, so
                        // the field settles back where it started.
                        animator = android.animation.ObjectAnimator.ofFloat(
                            fragment.binding!!.nameInput,
                            "translationX",
                            0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                        )
                    }
                    fragment.period.isEmpty() -> {
                        fragment.binding!!.periodText.hint = fragment.getString(R.string.enter_budget_name)
                        fragment.binding!!.periodText.setHintTextColor(
                            ContextCompat.getColor(fragment.requireContext(), R.color.redtransparent80)
                        )
                        animator = android.animation.ObjectAnimator.ofFloat(
                            fragment.binding!!.periodText,
                            "translationX",
                            0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                        )
                    }
                    // This check reads the LiveData value directly, while the ids below come from
                    // fragment.accounts, which the accounts observer copies from that same value.
                    fragment.repository.selectedAccounts.value?.isNotEmpty() == true -> {
                        val selectDialog = BudgetLimitSheet(fragment)
                        val bundle = Bundle().apply {
                            putString("budgetName", budgetName)
                            putString("budgetAmount", budgetAmount)
                            putString("budgetPeriod", fragment.period)
                            putStringArrayList("budgetAccounts", ArrayList(fragment.accounts.map { it._id }))
                        }
                        selectDialog.arguments = bundle
                        selectDialog.show(fragment.parentFragmentManager, "BottomSheetBudgetIdentifyExpense")
                        return
                    }
                    else -> {
                        fragment.binding!!.accountText.hint = fragment.getString(R.string.enter_budget_name)
                        fragment.binding!!.accountText.setHintTextColor(
                            ContextCompat.getColor(fragment.requireContext(), R.color.redtransparent80)
                        )
                        animator = android.animation.ObjectAnimator.ofFloat(
                            fragment.binding!!.accountText,
                            "translationX",
                            0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                        )
                    }
                }
                // Only the three shake branches reach this call; each of them assigns animator
                // exactly once, which Kotlin requires before it is used here.
                app.kotlin.Utils.startAnimation(animator, 1000L, "setDuration(...)")
            }
        }
    }
}
