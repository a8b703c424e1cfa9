/*
 * Describes a group by id, title, icon, Creator and a list of Member values. It mirrors
 * CreateNewGroupData field for field except for the member element type, and the two classes never
 * compare equal. The overrides read the five fields in declared order and pass the creator and
 * each member to their own toString, equals and hashCode.
 */
package com.pellemex.expensemanager.quaviRia.model

data class GroupData(
    val _id: String,
    val title: String,
    val icon: String,
    val createBy: Creator,
    val members: List<Member>
) {
    override fun hashCode(): Int {
        var result = this._id.hashCode()
        result = result * 31 + this.title.hashCode()
        result = result * 31 + this.icon.hashCode()
        result = result * 31 + this.createBy.hashCode()
        // The list hash depends on position, so reordering members usually changes this value.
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
            append("GroupData(")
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
        return if (other !is GroupData) {
            false
        } else if (this._id != other._id) {
            false
        } else if (this.title != other.title) {
            false
        } else if (this.icon != other.icon) {
            false
        } else if (this.createBy != other.createBy) {
            // By this point id, title, icon and creator have already matched; the list check then
            // compares sizes and elements pairwise.
            false
        } else if (this.members != other.members) {
            false
        } else {
            true
        }
    }
}
