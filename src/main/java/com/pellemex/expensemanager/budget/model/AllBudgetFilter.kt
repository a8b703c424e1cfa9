/*
 * Holds a budget-list response: a status flag, a message, budget entries and paging details.
 */
package com.pellemex.expensemanager.budget.model

data class AllBudgetFilter(
    val success: Boolean,
    val message: String,
    val data: List<BudgetSetUpData>,
    val pagination: Pagination
)
