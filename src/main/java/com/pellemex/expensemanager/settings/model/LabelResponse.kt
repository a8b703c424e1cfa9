/*
 * Wraps a success flag, message, label list and pagination details together.
 */
package com.pellemex.expensemanager.settings.model

data class LabelResponse(
    val success: Boolean,
    val message: String,
    val data: List<LabelItem>,
    val pagination: Pagination
)
