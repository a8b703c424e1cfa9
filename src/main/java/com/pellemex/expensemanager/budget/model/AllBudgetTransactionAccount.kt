/*
 * Immutable account record held by a transaction, with its own nested currency value.
 */
package com.pellemex.expensemanager.budget.model

data class AllBudgetTransactionAccount(
    val _id: String,
    val title: String,
    val currency: AllBudgetTransactionCurrency2,
    val accountType: String
)
