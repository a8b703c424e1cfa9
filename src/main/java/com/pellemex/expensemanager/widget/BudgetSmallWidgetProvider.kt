/*
 * Renders the first budget of an in-memory list onto every placed small budget widget, showing its
 * name and its maximum, spent and remaining amounts as signed currency strings. setLatestBudgets
 * replaces the list and then runs the same update path the system triggers.
 */
package com.pellemex.expensemanager.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import app.util3.ExpenseUtils
import app.util3.PreferenceStore
import app.dashboard.handlers.ClosePickerCallback
import kotlin.math.abs

class BudgetSmallWidgetProvider : AppWidgetProvider() {

    val budgets = ArrayList<BudgetSetUpData>()
    /**
     * The preference store is built on the first read of value, which happens the first time an
     * amount is formatted.
     */
    val currencyFormatter: Lazy<PreferenceStore> = lazy(ClosePickerCallback(8)) as Lazy<PreferenceStore>

    /**
     * The sign is rebuilt by hand: the absolute value is formatted, any leading minus is stripped,
     * and negatives get a "- " prefix, so -250 becomes "- ", the base currency symbol, a space and
     * the formatted 250.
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

    /** Keeps [latest] as the shown budgets and redraws every placed budget widget with them. */
    fun setLatestBudgets(context: Context, latest: List<BudgetSetUpData>) {
        budgets.clear()
        budgets.addAll(latest)
        val manager = AppWidgetManager.getInstance(context)
        onUpdate(context, manager, manager.getAppWidgetIds(ComponentName(context, BudgetSmallWidgetProvider::class.java)))
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.budget_small_widget)

            // With no budgets the freshly inflated layout is pushed unchanged, so the widget shows
            // the layout's own default text.
            if (budgets.isNotEmpty()) {
                val budget = budgets.first()

                views.setTextViewText(R.id.tvName, budget.name)
                views.setTextViewText(R.id.tvMaxAmount, formatAmount(budget.maxAmount))
                views.setTextViewText(R.id.tvTotalSpend, formatAmount(budget.spendAmount))
                views.setTextViewText(R.id.tvTotalRemaining, formatAmount(budget.remainingAmount))
            }

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
