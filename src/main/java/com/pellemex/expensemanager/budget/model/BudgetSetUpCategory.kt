/*
 * Pairs a category with Long amounts; only maxAmount and spendLimitType can be reassigned.
 */
package com.pellemex.expensemanager.budget.model

data class BudgetSetUpCategory(
    val category: BudgetSetUpCategory2,
    var maxAmount: Long,
    val remainingAmount: Long,
    val spendAmount: Long,
    var spendLimitType: String,
    val _id: String
)
