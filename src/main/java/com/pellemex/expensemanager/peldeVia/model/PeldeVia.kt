/*
 * Wraps one page of PeldeViaData entries with a success flag, a message and Pagination.
 */
package com.pellemex.expensemanager.peldeVia.model

data class PeldeVia(
    val success: Boolean,
    val message: String,
    val data: List<PeldeViaData>,
    val pagination: Pagination
)
