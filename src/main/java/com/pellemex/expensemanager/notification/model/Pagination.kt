/*
 * Describes one page of a paged result: its number, the page count, the total item count and the
 * limit.
 */
package com.pellemex.expensemanager.notification.model

data class Pagination(
    val page: Int,
    val totalPages: Int,
    val totalItems: Int,
    val limit: Int
)
