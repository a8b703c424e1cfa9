/*
 * Acts on the limit type picked in the sheet that SpendLimitTypeCallback opens. "None" and "No
 * Limit" ask for confirmation through a two-button dialog whose handler gets the presenter, row
 * and category. "Amount" is applied only on the screen, and any other string does nothing.
 */
package app.budget.ui2

import android.app.Activity
import app.util3.DialogFactory
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetSetUpHeadCategory

class SpendLimitSelectionCallback(
    private val fragment: BudgetSetUpFragment,
    private val activity: Activity,
    private val category: BudgetSetUpHeadCategory,
    private val position: Int,
    private val presenter: BudgetSetUpPresenter
) : (String) -> Unit {
    override fun invoke(selectedType: String) {
        val message = fragment.getString(R.string.changed_limit)
        when (selectedType) {
            "None" -> {
                // "None" and "No Limit" go through a two-button dialog. BudgetLimitHandler gets 0
                // for "None" and 1 for "No Limit".
                DialogFactory.showTwoButtonDialog(
                    activity, message, BudgetLimitHandler(
                        presenter, position, category, 0
                    )
                )
            }

            "No Limit" -> {
                DialogFactory.showTwoButtonDialog(
                    activity, message, BudgetLimitHandler(
                        presenter, position, category, 1
                    )
                )
            }

            "Amount" -> {
                // This sets LIMIT on the adapter's item and flags pendingFocus before redrawing
                // that one row. Nothing is sent to the repository here.
                category.spendLimitType = "LIMIT"
                fragment.categoryAdapter?.pendingFocus = true
                fragment.categoryAdapter?.notifyItemChanged(position)
            }
        }
    }

}
