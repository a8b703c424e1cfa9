/*
 * Groups a list of account ids under one account type title.
 */
package com.pellemex.expensemanager.dashboard.model

data class AccountType(
    val title: String,
    val accountIds: List<String>
)
