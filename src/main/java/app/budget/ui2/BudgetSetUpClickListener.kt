/*
 * Handles taps on the budget set-up screen. The action is chosen by the fixed code given at
 * construction, not by a list position: 0 toggles amount or percentage display, 1 declines, 2
 * accepts, 3 deletes the previous budget and any other value deletes the next one. All work goes
 * through the fragment's adapter, binding and repository.
 */
package app.budget.ui2

import android.view.View
import com.pellemex.expensemanager.R

class BudgetSetUpClickListener(
    private val fragment: BudgetSetUpFragment,
    private val position: Int
) : View.OnClickListener {

 override fun onClick(view: View) {
        when(position) {
            // Toggles the head category list between amount and percentage display.
            0 -> {
                // The mode is read before it is flipped, so the label below names the new mode.
                // With no adapter this is false, and the label becomes percentage.
                val isPercentageMode = fragment.headCategoryAdapter?.showPercentage == true

                fragment.headCategoryAdapter?.let {
                    it.showPercentage = !isPercentageMode
                    it.notifyDataSetChanged()
                }

                if (isPercentageMode) {
                    fragment.requireBinding().categoriesText.text = fragment.getString(R.string.amount)
                } else {
                    fragment.requireBinding().categoriesText.text = fragment.getString(R.string.percentage)
                }
            }

            1 -> {
                fragment.repository.submitUserResponseTask(fragment.budgetId, "DECLINED")
            }

            2 -> {
                fragment.repository.submitUserResponseTask(fragment.budgetId, "ACCEPTED")
            }

            3 -> {
                fragment.budgetData?.prevBudget?.let {
                    fragment.repository.deleteItem(fragment.budgetData?.prevBudget)
                }
            }

            else -> {
                fragment.budgetData?.nextBudget?.let {
                    fragment.repository.deleteItem(fragment.budgetData?.nextBudget)
                }
            }
        }
    }
}
