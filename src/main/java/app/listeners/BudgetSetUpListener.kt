package app.listeners

import com.pellemex.expensemanager.budget.model.BudgetSetUpData

/**
 * Told about BudgetFilterAdapter's rows: a budget's action icon (with its row position) and a tap
 * on the row itself.
 */
interface BudgetSetUpListener {
    fun onBudgetSelected(budget: BudgetSetUpData, position: Int)

    fun onSetUpSelected(budget: BudgetSetUpData)
}
