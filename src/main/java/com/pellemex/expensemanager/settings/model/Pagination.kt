/*
 * Groups four integer paging values, including the current page and overall totals.
 */
package com.pellemex.expensemanager.settings.model

data class Pagination(
    val page: Int,
    val totalPages: Int,
    val totalItems: Int,
    val limit: Int
)
