/*
 * Carries every dashboard section in one payload: recent and costly transactions, total balance,
 * cash flow, trend, currencies, spending, planned items, budgets and a report.
 */
package com.pellemex.expensemanager.dashboard.model

import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.peldeVia.model.PeldeViaData

data class DashboardAnalyticsData(
    val LAST_RECORD: List<Transaction>,
    val TOTAL_BALANCE: Long?,
    val CASH_FLOW:CashFlow?,
    val COSTLY_EXPENSES:List<Transaction>,
    val BALANCE_TREND:List<TorvaLio>,
    val CURRENCY:List<CurrencyList>,
    val SPENDING:List<SpendingList>,
    val PLANNED:List<PeldeViaData>,
    val BUDGET:List<BudgetSetUpData>,
    val REPORT:Report?,
)
