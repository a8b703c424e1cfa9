/*
 * Holds one account record whose currency and account type are nested objects rather than bare
 * ids.
 */
package com.pellemex.expensemanager.peldeVia.model

data class Account(
    val _id: String,
    val title: String,
    val currency: Currency,
    val accountType: AccountType,
    val color: String
)
