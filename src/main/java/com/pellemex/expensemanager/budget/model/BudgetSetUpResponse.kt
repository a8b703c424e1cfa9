/*
 * Wraps one budget setup with a success flag and message.
 */
package com.pellemex.expensemanager.budget.model

data class BudgetSetUpResponse(
    val success: Boolean,
    val message: String,
    val data: BudgetSetUpData
)
