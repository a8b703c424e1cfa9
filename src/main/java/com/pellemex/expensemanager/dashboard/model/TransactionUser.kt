/*
 * Holds a user identifier and username, both required non-null strings.
 */
package com.pellemex.expensemanager.dashboard.model

data class TransactionUser(
    val _id: String,
    val username: String
)
