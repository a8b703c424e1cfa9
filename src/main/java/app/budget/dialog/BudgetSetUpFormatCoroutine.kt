/*
 * Builds the budget's display strings on the caller's dispatcher, IO in practice, then switches to
 * Main to hand them to BudgetSetUpRenderCoroutine. The title is the currency symbol, a space and
 * the whole-number maximum. The footer is the symbol, the daily amount derived from the maximum
 * and period, and the period label.
 */
package app.budget.dialog

import app.util3.ExpenseUtils
import app.kotlin.Utils
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BudgetSetUpFormatCoroutine(
    private val fragment: BudgetSetUpDialog,
    private val budgetData: BudgetSetUpData
) {

    suspend fun run() {
        val symbol = fragment.preferenceStore.getBaseCurrencyItem().symbol

        val maxAmountLabel = Utils.concat3(
            symbol,
            " ",
            ExpenseUtils.formatWholeAmount(budgetData.maxAmount)
        )

        val dailyAmount = ExpenseUtils.toDailyAmount(
            budgetData.maxAmount.toDouble(),
            budgetData.period
        )

        val summaryLabel = buildString {
            append(symbol).append(" ")
            // The "0.00" pattern always gives two decimals and keeps a leading zero, so 33.333
            // becomes "33.33" and 0.5 becomes "0.50".
            append(DecimalFormat("0.00").format(dailyAmount)).append(" ")
            append(ExpenseUtils.getPeriodLabel(budgetData.period))
        }

        // View updates must run on the main thread, whatever dispatcher run() was called from.
        withContext(Dispatchers.Main) {
            BudgetSetUpRenderCoroutine(
                fragment = fragment,
                budgetData = budgetData,
                maxAmountLabel = maxAmountLabel,
                summaryLabel = summaryLabel
            ).run()
        }
    }
}
