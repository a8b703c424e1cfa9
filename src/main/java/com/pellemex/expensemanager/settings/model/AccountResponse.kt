/*
 * Wraps a list of account entries with a success flag and message.
 */
package com.pellemex.expensemanager.settings.model

data class AccountResponse(
    val success: Boolean,
    val message: String,
    val data: List<AccountListData>
)
