/*
 * Holds an account type's _id, icon and title as plain strings.
 */
package com.pellemex.expensemanager.peldeVia.model

data class AccountType(
    val _id: String,
    val icon: String,
    val title: String
)
