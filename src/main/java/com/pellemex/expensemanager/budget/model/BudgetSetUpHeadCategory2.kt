/*
 * Holds display details for a head category, where color may be null.
 */
package com.pellemex.expensemanager.budget.model

data class BudgetSetUpHeadCategory2(
    val _id: String,
    val title: String,
    val icon: String,
    val color: String?
)
