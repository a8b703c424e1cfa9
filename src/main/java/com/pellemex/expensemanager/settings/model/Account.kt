/*
 * Holds one account's id, title, type and color string.
 */
package com.pellemex.expensemanager.settings.model

data class Account(
    val _id: String,
    val title: String,
    val accountType: AccountType,
    val color: String
)
