/*
 * Copies a loaded budget into a BudgetListFragment's CircularProgressBinding and list adapter when
 * update is called.
 */
package budget.ui

import app.databinding.CircularProgressBinding
import com.pellemex.expensemanager.budget.model.BudgetSetUpData

class BudgetDetailsUpdater(
    val dialog: BudgetListFragment,
    val budgetData: BudgetSetUpData?,
    val nameText: String?,
    val periodText: String?
) {

    fun update() {
        val binding = (dialog.binding as CircularProgressBinding)

        binding.subtitleText.text = budgetData?.name
        binding.titleText.text = nameText
        binding.footerText.text = periodText

        dialog.listAdapter?.submitList(budgetData?.headCategories)
        // With no budget, the adapter receives null and the total falls back to 0.
        dialog.listAdapter?.totalAmount = budgetData?.maxAmount ?: 0L
    }
}
