/*
 * Immutable value holding an id, account string, permission, and a title that defaults to null.
 */
package com.pellemex.expensemanager.quaviRia.model

data class Account(
    val _id: String,
    val title: String? = null,
    val account: String,
    val permission: String
)
