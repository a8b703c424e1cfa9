/*
 * Wraps the filter option lists in a reply with a success flag and message.
 */
package com.pellemex.expensemanager.dashboard.model

data class FilterOptionsResponse(
    val success: Boolean,
    val message: String,
    val data: FilterData
)
