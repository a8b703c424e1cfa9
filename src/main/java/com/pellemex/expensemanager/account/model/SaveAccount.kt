/*
 * Holds an account record with its id, user, title, Long balance, currency, account type, color
 * and archive flag, all read-only.
 */
package com.pellemex.expensemanager.account.model

data class SaveAccount(
    val _id: String,
    val user: String,
    val title: String,
    val balance: Long,
    val currency: String,
    val accountType: String,
    val color: String,
    val isArchive: Boolean
)
