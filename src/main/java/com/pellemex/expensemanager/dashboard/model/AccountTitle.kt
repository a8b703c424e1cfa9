/*
 * Pairs an account's id and title with the details of its account type.
 */
package com.pellemex.expensemanager.dashboard.model

data class AccountTitle(
    val _id: String,
    val title: String,
    val accountType: AccountTypeDetails
)
