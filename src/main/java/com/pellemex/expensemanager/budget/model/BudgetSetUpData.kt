/*
 * Holds one budget's full setup: name, status, period, amount totals, head categories, linked
 * accounts and rollover figures.
 */
package com.pellemex.expensemanager.budget.model

import com.pellemex.expensemanager.settings.model.AccountListData

/**
 * Amounts are stored as given rather than computed, and prevBudget, nextBudget and createdAt may
 * be null.
 */
data class BudgetSetUpData(
    val _id: String,
    val name: String,
    val status: String,
    val createdBy: BudgetSetUpCreatedBy,
    val rollover: BudgetSetUpRollover,
    val period: String,
    val maxAmount: Long,
    val spendAmount: Long,
    val headCategories: List<BudgetSetUpHeadCategory>,
    val accounts: List<AccountListData>,
    val prevBudget: String?,
    val nextBudget: String?,
    val remainingAmount: Long,
    val createdAt: String?
)
