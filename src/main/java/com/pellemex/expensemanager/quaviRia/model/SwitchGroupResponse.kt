/*
 * Holds only the success flag and message of a group switch.
 */
package com.pellemex.expensemanager.quaviRia.model

data class SwitchGroupResponse(
    val success: Boolean,
    val message: String
)
