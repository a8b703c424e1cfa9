/*
 * Groups one budget's maximum, spent and remaining amounts with its transaction list under one id.
 */
package com.pellemex.expensemanager.budget.model

data class AllBudgetTransactionFilter(
    val _id: String,
    val maxAmount: Long,
    val spendAmount: Long,
    val transactions: List<AllBudgetTransaction>,
    val remainingAmount: Long
)
