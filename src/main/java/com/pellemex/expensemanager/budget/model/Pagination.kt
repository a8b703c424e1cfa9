/*
 * Describes paging of a list result: current page, total pages, total items and limit.
 */
package com.pellemex.expensemanager.budget.model

data class Pagination(
    val page: Int,
    val totalPages: Int,
    val totalItems: Long,
    val limit: Long
) {
    /**
     * Counts of items and limit are Long while page numbers are Int.
     */
    override fun toString(): String {
        return "Pagination(page=$page, totalPages=$totalPages, totalItems=$totalItems, limit=$limit)"
    }
}
