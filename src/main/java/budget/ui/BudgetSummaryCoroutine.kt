/*
 * Builds the budget summary strings, each prefixed by the base currency symbol: the whole max
 * amount, and the result of toDailyAmount with two decimals followed by the period label. It then
 * switches to the main dispatcher to pass them to BudgetDetailsUpdater. A null budget or a missing
 * max amount counts as zero.
 */
package budget.ui

import app.util3.ExpenseUtils
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.DecimalFormat

suspend fun BudgetListFragment.loadBudgetSummary(budget: BudgetSetUpData?) {
    val currencySymbol = preferenceStore.getBaseCurrencyItem().symbol

    val budgetAmountText = buildString {
        append(currencySymbol); append(" "); append(ExpenseUtils.formatWholeAmount(budget?.maxAmount ?: 0L)) }

    val periodInfoText = buildString {
        append(currencySymbol); append(" ")
        // "0.00" always gives two decimals, so 12.5 shows as "12.50".
        append(DecimalFormat("0.00").format(ExpenseUtils.toDailyAmount(budget?.maxAmount?.toDouble() ?: 0.0, budget?.period)))
        append(" "); append(ExpenseUtils.getPeriodLabel(budget?.period)) }

    val createdByText = budget?.name ?: ""

    // The text is built on the caller's dispatcher, and only the view update moves to Main, where
    // views must be touched.
    withContext(Dispatchers.Main) {
        BudgetDetailsUpdater(this@loadBudgetSummary, budget, budgetAmountText, periodInfoText).update() }
}
