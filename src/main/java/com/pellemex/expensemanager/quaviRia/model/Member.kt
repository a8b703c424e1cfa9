/*
 * Holds a member's user, active flag, accounts and _id values.
 */
package com.pellemex.expensemanager.quaviRia.model

data class Member(
    val isActive: Boolean,
    val user: String,
    val accounts: List<Account>,
    val _id: String
)
