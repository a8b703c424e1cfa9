/*
 * Immutable currency record in which every field, including symbol and code, is a non-null string.
 */
package com.pellemex.expensemanager.budget.model

data class AllBudgetTransactionCurrency(
    val _id: String,
    val symbol: String,
    val currency: String,
    val code: String
)
