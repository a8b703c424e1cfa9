/*
 * Accounts default to null, while the four nullable ReportParameters slots have no default and
 * must always be passed.
 */
package com.pellemex.expensemanager.dashboard.model

data class   TorvaLioFilterApiRequest(
    val accounts: List<String>? = null,
    val BALANCE_TREND: ReportParameters?,
    val SPENDING: ReportParameters?,
    val REPORT: ReportParameters?,
    val CASH_FLOW: ReportParameters?
)
