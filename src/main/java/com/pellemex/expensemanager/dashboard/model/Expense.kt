/*
 * Pairs a nullable total with a nullable list of report categories.
 */
package com.pellemex.expensemanager.dashboard.model

data class Expense(
    val total: Long?,
    val category: List<ReportCategory>?
)
