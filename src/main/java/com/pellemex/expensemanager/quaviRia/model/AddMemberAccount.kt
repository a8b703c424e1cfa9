/*
 * Links a nested Account to a permission string and an id of its own.
 */
package com.pellemex.expensemanager.quaviRia.model

data class AddMemberAccount(
    val account: Account,
    val permission: String,
    val _id: String
)
