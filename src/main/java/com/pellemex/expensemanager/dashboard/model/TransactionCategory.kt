/*
 * Immutable data class for a category, whose five fields are all non-null strings.
 */
package com.pellemex.expensemanager.dashboard.model

data class TransactionCategory(
    val _id: String,
    val title: String,
    val color: String,
    val icon: String,
    val iconType: String
)
