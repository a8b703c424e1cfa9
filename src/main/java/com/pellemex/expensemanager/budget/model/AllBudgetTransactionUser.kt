/*
 * Pairs a user's id with a username, and data class equality compares both fields.
 */
package com.pellemex.expensemanager.budget.model

data class AllBudgetTransactionUser(
    val _id: String,
    val username: String
)
