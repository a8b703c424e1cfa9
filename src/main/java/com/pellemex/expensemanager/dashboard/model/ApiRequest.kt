/*
 * Holds an optional account list and one nullable ReportParameters slot per dashboard report, so
 * each report can be left null on its own.
 */
package com.pellemex.expensemanager.dashboard.model

data class ApiRequest(
    val accounts: List<String>?,
    val LAST_RECORD: ReportParameters?,
    val TOTAL_BALANCE: ReportParameters?,
    val CASH_FLOW: ReportParameters?,
    val COSTLY_EXPENSES: ReportParameters?,
    val BALANCE_TREND: ReportParameters?,
    val CURRENCY: ReportParameters?,
    val SPENDING: ReportParameters?,
    val PLANNED: ReportParameters?,
    val BUDGET: ReportParameters?,
    val REPORT: ReportParameters?
)
