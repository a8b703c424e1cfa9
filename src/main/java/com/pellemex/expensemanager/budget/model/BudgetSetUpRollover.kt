/*
 * Holds a budget's generated and accepted rollover amounts and the user's response.
 */
package com.pellemex.expensemanager.budget.model

data class BudgetSetUpRollover(
    val generatedAmount: Long,
    val acceptedAmount: Long,
    val userResponse: String
)
