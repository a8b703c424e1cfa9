/*
 * Request naming the accounts, with separate report parameters for the last record, total balance
 * and balance trend.
 */
package com.pellemex.expensemanager.dashboard.model

data class DashboardAccountWiseDataApiRequest(
    val accounts: List<String>,
    val LAST_RECORD: ReportParameters,
    val TOTAL_BALANCE: ReportParameters,
    val BALANCE_TREND: ReportParameters
)
