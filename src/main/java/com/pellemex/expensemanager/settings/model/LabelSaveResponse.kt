/*
 * Wraps one label data record with a success flag and message.
 */
package com.pellemex.expensemanager.settings.model

data class LabelSaveResponse(
    val success: Boolean,
    val message: String,
    val data: LabelSaveData
)
