/*
 * Records who created a group by id, username and email, using the same equals, hashCode and
 * toString logic as CreateNewGroupUser. The two types never compare equal to each other, because
 * equals requires the other object to be a Creator.
 */
package com.pellemex.expensemanager.quaviRia.model

data class Creator(
    val _id: String,
    val username: String,
    val email: String
) {
    override fun hashCode(): Int {
        // This uses the same 31-based fold as the other models, so equal creators always hash
        // equally.
        var result = this._id.hashCode()
        result = result * 31 + this.username.hashCode()
        result = result * 31 + this.email.hashCode()
        return result
    }
    override fun toString(): String {
        val id = this._id
        val username = this.username
        val email = this.email
        val string_result = StringBuilder().apply {
            append("Creator(")
            append("_id=")
            append(id)
            append(", ")
            append("username=")
            append(username)
            append(", ")
            append("email=")
            append(email)
            append(")")
        }.toString()
        return string_result
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other !is Creator) {
            false
        } else if (this._id != other._id) {
            false
        } else if (this.username != other.username) {
            false
        } else if (this.email != other.email) {
            false
        } else {
            true
        }
    }
}
