/*
 * Immutable category record whose title, color and icon fields are all plain strings.
 */
package com.pellemex.expensemanager.budget.model

data class AllBudgetTransactionCategory(
    val _id: String,
    val title: String,
    val color: String,
    val icon: String,
    val iconType: String
)
