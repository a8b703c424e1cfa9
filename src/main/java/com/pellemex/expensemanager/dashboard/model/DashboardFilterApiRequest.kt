/*
 * Filter request in which every field defaults to null, so any of them may be omitted.
 */
package com.pellemex.expensemanager.dashboard.model

data class DashboardFilterApiRequest(
    val accounts: List<String>? = null,
    val REPORT: ReportParametersFilter? = null,
    val SPENDING: ReportParametersFilter? = null,
)
