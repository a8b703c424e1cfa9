/*
 * Holds a user's id, username and email for the group-creation records. equals, hashCode and
 * toString are each built from those three strings in declared order.
 */
package com.pellemex.expensemanager.quaviRia.model

data class CreateNewGroupUser(
    val _id: String,
    val username: String,
    val email: String
) {
    override fun hashCode(): Int {
        // With field hashes a, b and c, the result is (a*31 + b)*31 + c, which is a*961 + b*31 +
        // c, wrapping on Int overflow.
        var result = this._id.hashCode()
        result = result * 31 + this.username.hashCode()
        result = result * 31 + this.email.hashCode()
        return result
    }
    override fun toString(): String {
        val id = this._id
        val username = this.username
        val email = this.email
        // The email is printed as is, so logging this object writes it out in full.
        val string_result = StringBuilder().apply {
            append("CreateNewGroupUser(")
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
        return if (other !is CreateNewGroupUser) {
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
