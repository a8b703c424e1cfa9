/*
 * Holds one head category's limit, spend totals and nested categories within a budget.
 */
package com.pellemex.expensemanager.budget.model

/**
 * Only maxAmount, spendLimitType and isExpanded can change after construction, and isExpanded
 * starts false.
 */
data class BudgetSetUpHeadCategory(
    val headCategory: BudgetSetUpHeadCategory2?,
    var maxAmount: Long,
    val remainingAmount: Long,
    val spendAmount: Long,
    var spendLimitType: String,
    val categories: List<BudgetSetUpCategory>,
    val _id: String,
    var isExpanded:Boolean = false
)
