/*
 * Immutable data class for one spending entry, where only amount may be null.
 */
package com.pellemex.expensemanager.dashboard.model

data class SpendingList(
    val _id: String,
    val title: String,
    val color: String,
    val amount: Long?,
    val icon: String
)
