package app.callbacks

import com.pellemex.expensemanager.budget.model.BudgetSetUpHeadCategory

/**
 * Toggle callback of a budget's category list (MultiViewAdapter type 4).
 */
fun interface OnItemClickedListener {
    fun onItemClicked(category: BudgetSetUpHeadCategory, isChecked: Boolean, budgetId: String)
}
