/*
 * Pairs a success flag and a message with one SaveAccount, the same shape as
 * ApiResponse<SaveAccount>.
 */
package com.pellemex.expensemanager.account.model

data class SaveAccountResponse(
    val success: Boolean,
    val message: String,
    val data: SaveAccount
)
