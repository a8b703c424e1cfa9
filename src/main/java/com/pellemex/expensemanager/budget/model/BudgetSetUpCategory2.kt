/*
 * Describes a category's identity and display icon; only color may be null.
 */
package com.pellemex.expensemanager.budget.model

data class BudgetSetUpCategory2(
    val _id: String,
    val title: String,
    val color: String?,
    val icon: String,
    val iconType: String,
)
