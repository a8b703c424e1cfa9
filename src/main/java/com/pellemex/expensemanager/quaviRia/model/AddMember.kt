/*
 * One group member: an active flag, the member's user, and a list of per-account permission
 * entries.
 */
package com.pellemex.expensemanager.quaviRia.model

data class AddMember(
    val isActive: Boolean,
    val user: AddMemberUser,
    val accounts: List<AddMemberAccount>,
    val _id: String
)
