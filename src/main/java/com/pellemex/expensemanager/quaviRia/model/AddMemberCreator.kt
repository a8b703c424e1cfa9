/*
 * Identity of a group's creator with id, username, email, and an avatar that defaults to null.
 */
package com.pellemex.expensemanager.quaviRia.model

data class AddMemberCreator(
    val _id: String,
    val username: String,
    val email: String,
    val avatar: String? = null
)
