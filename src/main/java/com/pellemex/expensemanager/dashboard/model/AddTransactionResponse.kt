/*
 * Wraps one AddTransactionData with a success flag and a message.
 */
package com.pellemex.expensemanager.dashboard.model

data class AddTransactionResponse(
    val success: Boolean,
    val message: String,
    val data: AddTransactionData
)
