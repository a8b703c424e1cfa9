/*
 * Holds a group record made of an id, a title, an icon, its Creator and a list of
 * CreateNewGroupMember entries; each member holds a user and accounts, so the data forms a tree.
 * equals, hashCode and toString each walk the same five fields in declared order and hand the
 * nested values to their own implementations. Comparing or printing a group therefore descends
 * through the creator, the members and their accounts.
 */
package com.pellemex.expensemanager.quaviRia.model

data class CreateNewGroupData(
    val _id: String,
    val title: String,
    val icon: String,
    val createBy: Creator,
    val members: List<CreateNewGroupMember>
) {
    override fun hashCode(): Int {
        var result = this._id.hashCode()
        result = result * 31 + this.title.hashCode()
        result = result * 31 + this.icon.hashCode()
        result = result * 31 + this.createBy.hashCode()
        // The list hash depends on element order, so the same members in a different order usually
        // give a different group hash.
        result = result * 31 + this.members.hashCode()
        return result
    }
    override fun toString(): String {
        val id = this._id
        val title = this.title
        val icon = this.icon
        val createBy = this.createBy
        val members = this.members
        val string_result = StringBuilder().apply {
            append("CreateNewGroupData(")
            append("_id=")
            append(id)
            append(", ")
            append("title=")
            append(title)
            append(", ")
            append("icon=")
            append(icon)
            append(", ")
            append("createBy=")
            append(createBy)
            append(", ")
            append("members=")
            append(members)
            append(")")
        }.toString()
        return string_result
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other !is CreateNewGroupData) {
            false
        } else if (this._id != other._id) {
            false
        } else if (this.title != other.title) {
            false
        } else if (this.icon != other.icon) {
            false
        } else if (this.createBy != other.createBy) {
            // Member lists match only when they have the same size and equal elements at every
            // position; an empty list equals only another empty list.
            false
        } else if (this.members != other.members) {
            false
        } else {
            true
        }
    }
}
