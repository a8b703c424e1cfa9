/*
 * Wraps one filtered budget result with a success flag, a message and pagination details.
 */
package com.pellemex.expensemanager.budget.model

data class AllBudgetTransactionFilterResponse(
    val success: Boolean,
    val message: String,
    val data: AllBudgetTransactionFilter,
    val pagination: Pagination
)
