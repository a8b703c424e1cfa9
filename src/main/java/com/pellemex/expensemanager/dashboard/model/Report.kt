/*
 * Groups optional INCOME and EXPENSE sections together with an optional overall total.
 */
package com.pellemex.expensemanager.dashboard.model

data class Report(
    val INCOME: Income?,
    val EXPENSE: Expense?,
    val total: Long?
)
