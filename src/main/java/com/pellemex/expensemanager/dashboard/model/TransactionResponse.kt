/*
 * Wraps a success flag, a message, DateTransactionGroup entries and their pagination counters.
 */
package com.pellemex.expensemanager.dashboard.model

data class TransactionResponse(
    val success: Boolean,
    val message: String,
    val data: List<DateTransactionGroup>,
    val pagination: TransactionPagination
)
