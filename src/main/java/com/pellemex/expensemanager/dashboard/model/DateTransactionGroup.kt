/*
 * Pairs one date string with the list of transactions grouped under it.
 */
package com.pellemex.expensemanager.dashboard.model

data class DateTransactionGroup(
    val date: String,
    val transaction: List<Transaction>
)
