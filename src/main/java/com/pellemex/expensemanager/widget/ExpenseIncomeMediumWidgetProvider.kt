/*
 * Fills every placed medium income and expense widget with the stored cash flow totals, each shown
 * as a signed amount in the base currency.
 */
package com.pellemex.expensemanager.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import com.pellemex.expensemanager.R
import app.util3.ExpenseUtils
import app.util3.PreferenceStore
import app.dashboard.handlers.ClosePickerCallback
import kotlin.math.abs

class ExpenseIncomeMediumWidgetProvider : AppWidgetProvider() {

    /**
     * Built lazily, so the store only comes into being once onUpdate first reads the cash flow.
     */
    val currencyFormatter: Lazy<PreferenceStore> = lazy(ClosePickerCallback(9)) as Lazy<PreferenceStore>

    /**
     * For example 1200 and -1200 give the same text apart from the leading "- ".
     */
    fun formatAmount(amount: Long): String {
        val number = ExpenseUtils.formatWholeAmount(abs(amount))
        val amountWithSign = if (amount < 0) {
            "- "
        } else {
            ""
        }
        return "$amountWithSign${currencyFormatter.value.getBaseCurrencyItem().symbol} ${number.removePrefix("-")}"
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.expense_income_medium_widget)

            val cashFlow = currencyFormatter.value.getCashFlow()
            // A missing cash flow is shown as zero for both totals instead of leaving the text
            // views unset.
            val income = cashFlow?.income ?: 0L
            val expense = cashFlow?.expense ?: 0L
            val incomeAmount = formatAmount(income)
            val expenseAmount = formatAmount(expense)
            views.setTextViewText(R.id.tvTotalIncome, incomeAmount)
            views.setTextViewText(R.id.tvTotalExpense, expenseAmount)

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
