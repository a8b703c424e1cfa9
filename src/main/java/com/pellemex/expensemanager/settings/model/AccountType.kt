/*
 * Describes an account type by its id, icon and title.
 */
package com.pellemex.expensemanager.settings.model

data class AccountType(
    val _id: String,
    val icon: String,
    val title: String
)
