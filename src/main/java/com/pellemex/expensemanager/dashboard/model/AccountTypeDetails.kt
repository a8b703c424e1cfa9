/*
 * Describes an account type by id, icon and title, as nested in AccountTitle.
 */
package com.pellemex.expensemanager.dashboard.model

data class AccountTypeDetails(
    val _id: String,
    val icon: String,
    val title: String
)
