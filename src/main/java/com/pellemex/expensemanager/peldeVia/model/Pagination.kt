/*
 * Holds page, totalPages, totalItems and limit as Ints, and no relation among them is enforced
 * here.
 */
package com.pellemex.expensemanager.peldeVia.model

data class Pagination(
    val page: Int,
    val totalPages: Int,
    val totalItems: Int,
    val limit: Int
)
