/*
 * Holds one account type's id, icon, title and timestamps; only selected is mutable, starting
 * false.
 */
package com.pellemex.expensemanager.account.model

data class AccountType(
    val _id: String,
    val icon: String,
    val title: String,
    val createdAt: String,
    val updatedAt: String,
    var selected: Boolean = false
)
