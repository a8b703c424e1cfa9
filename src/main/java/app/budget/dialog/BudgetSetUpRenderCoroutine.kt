/*
 * Writes the prepared labels, budget name and head categories into the set-up dialog's views, so
 * it must be called on the main thread, as the format step does.
 */
package app.budget.dialog

import com.pellemex.expensemanager.budget.model.BudgetSetUpData

class BudgetSetUpRenderCoroutine(
    private val fragment: BudgetSetUpDialog,
    private val budgetData: BudgetSetUpData,
    private val maxAmountLabel: String,
    private val summaryLabel: String
) {

    suspend fun run() {
        with(fragment.binding) {
            subtitleText.text = budgetData.name
            titleText.text = maxAmountLabel
            footerText.text = summaryLabel

            fragment.budgetAdapter?.submitList(budgetData.headCategories)
            fragment.budgetAdapter?.totalAmount = budgetData.maxAmount
        }
    }
}
