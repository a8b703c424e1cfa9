/*
 * Top-level wrapper pairing a success flag and message with a required, non-null
 * AddMemberGroupData payload.
 */
package com.pellemex.expensemanager.quaviRia.model

data class AddMemberGroupModel(
    val success: Boolean,
    val message: String,
    val data: AddMemberGroupData
)
