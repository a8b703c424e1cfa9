/*
 * Describes one category line in a report, where every field may be null.
 */
package com.pellemex.expensemanager.dashboard.model

data class ReportCategory(
    val _id: String?,
    val amount: Long?,
    val title: String?,
    val icon: String?
)
