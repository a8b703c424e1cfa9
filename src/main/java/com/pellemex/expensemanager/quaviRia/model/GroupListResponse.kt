/*
 * Holds a success flag, a message and an optional GroupData list.
 */
package com.pellemex.expensemanager.quaviRia.model

data class GroupListResponse(
    val success: Boolean,
    val message: String,
    val data: List<GroupData>? = null
)
