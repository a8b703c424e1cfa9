/*
 * Reply shape for deleting a transaction: a success flag, message text and a string payload.
 */
package com.pellemex.expensemanager.dashboard.model

data class DeleteTransactionResponse(
    val success: Boolean,
    val message: String,
    val data: String
)
