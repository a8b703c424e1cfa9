/*
 * Turns a budget filter's maximum, spent and remaining amounts into currency-prefixed strings. It
 * passes all three, on the main dispatcher, to a SummaryTextSetter bound to the given activity.
 */
package app.budget.filter

import com.pellemex.expensemanager.budget.model.AllBudgetTransactionFilter
import com.pellemex.expensemanager.budget.ui.ActivityBudgetTransaction

import app.util3.ExpenseUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Formats the budget totals with the currency prefix and hands them to the main thread
class BudgetSummaryShare(
    private val currencyCode: String,
    private val filter: AllBudgetTransactionFilter,
    private val activity: ActivityBudgetTransaction
) {
    suspend fun share() {
        val budgetTotal = ExpenseUtils.formatWholeAmount(filter.maxAmount)
        val shareText = buildString {
            append(currencyCode).append(budgetTotal)
        }
        val balance = filter.spendAmount
        val formattedBalance = currencyCode +
            ExpenseUtils.formatWholeAmount(balance)
        val remaining = filter.remainingAmount
        val formattedRemaining = currencyCode +
            ExpenseUtils.formatWholeAmount(remaining)
        // Formatting runs on the caller's dispatcher and only the view update switches to Main, so
        // share must be called from a coroutine or another suspend function.
        withContext(Dispatchers.Main) { SummaryTextSetter(activity, shareText, formattedBalance, formattedRemaining).setTexts() }
    }
}
