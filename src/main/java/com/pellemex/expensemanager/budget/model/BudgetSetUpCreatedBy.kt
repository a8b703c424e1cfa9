/*
 * Holds a creator's id, username and email, all required non-null strings.
 */
package com.pellemex.expensemanager.budget.model

data class BudgetSetUpCreatedBy(
    val _id: String,
    val username: String,
    val email: String
)
