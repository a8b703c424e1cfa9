/*
 * User identity with the same fields as AddMemberCreator, including an avatar that defaults to
 * null.
 */
package com.pellemex.expensemanager.quaviRia.model

data class AddMemberUser(
    val _id: String,
    val username: String,
    val email: String,
    val avatar: String? = null
)
