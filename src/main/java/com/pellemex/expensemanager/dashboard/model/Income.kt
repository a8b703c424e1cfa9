/*
 * Holds an optional income total and an optional per-category ReportCategory breakdown.
 */
package com.pellemex.expensemanager.dashboard.model

data class Income(
    val total: Long?,
    val category: List<ReportCategory>?
)
