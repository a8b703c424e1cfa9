/*
 * Wraps a single GroupData together with a success flag and message.
 */
package com.pellemex.expensemanager.quaviRia.model

data class GroupModel(
    val success: Boolean,
    val message: String,
    val data: GroupData
)
