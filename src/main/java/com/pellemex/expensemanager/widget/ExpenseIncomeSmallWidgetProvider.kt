/*
 * Shows the stored income and expense totals on each placed small widget, reading the cash flow
 * from the preference store and formatting both as signed base-currency amounts.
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

class ExpenseIncomeSmallWidgetProvider : AppWidgetProvider() {

    /**
     * value is first read inside onUpdate, which is when the store gets built.
     */
    val currencyFormatter: Lazy<PreferenceStore> = lazy(ClosePickerCallback(10)) as Lazy<PreferenceStore>

    /**
     * Negative input yields a "- " prefix, while the number itself is always formatted from the
     * absolute value with any leading minus removed.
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
            val views = RemoteViews(context.packageName, R.layout.expense_income_small_widget)

            // The cash flow is read once per widget id in this loop.
            val cashFlow = currencyFormatter.value.getCashFlow()
            // A null cash flow falls back to 0 for income and expense, so the widget still shows
            // two formatted zeros.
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
