/*
 * Groups budget transactions under one date string, as one entry of a dated list.
 */
package com.pellemex.expensemanager.budget.model

data class AllBudgetTransaction(
    val date: String,
    val transactions: List<AllBudgetTransaction2>
)
