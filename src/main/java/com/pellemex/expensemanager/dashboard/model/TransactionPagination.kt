/*
 * Holds the paging counters that travel with a transaction list in a response.
 */
package com.pellemex.expensemanager.dashboard.model

data class TransactionPagination(
    val page: Int,
    val totalPages: Int,
    val totalItems: Int,
    val limit: Int
)
