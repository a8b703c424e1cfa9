/*
 * A group with its id, title, icon, creator, and list of AddMember entries.
 */
package com.pellemex.expensemanager.quaviRia.model

data class AddMemberGroupData(
    val _id: String,
    val title: String,
    val icon: String,
    val createBy: AddMemberCreator,
    val members: List<AddMember>
)
