/*
 * Holds an id, an Account2 value and a permission string as one immutable record. Its toString,
 * equals and hashCode all read the same three fields in declared order, so two equal instances
 * always hash alike.
 */
package com.pellemex.expensemanager.quaviRia.model

data class CreateNewGroupAccount(
    val _id: String,
    val account: Account2,
    val permission: String
) {
    override fun toString(): String {
        val id = this._id
        val account = this.account
        val permission = this.permission
        // Builds text like CreateNewGroupAccount(_id=a1, account=..., permission=p). The account
        // part is whatever Account2.toString returns.
        val string_result = StringBuilder().apply {
            append("CreateNewGroupAccount(")
            append("_id=")
            append(id)
            append(", ")
            append("account=")
            append(account)
            append(", ")
            append("permission=")
            append(permission)
            append(")")
        }.toString()
        return string_result
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other !is CreateNewGroupAccount) {
            false
        } else if (this._id != other._id) {
            false
        } else if (this.account != other.account) {
            false
        } else if (this.permission != other.permission) {
            false
        } else {
            true
        }
    }
    override fun hashCode(): Int {
        // Folds the three field hashes as (id*31 + account)*31 + permission, wrapping on Int
        // overflow.
        var result = this._id.hashCode()
        result = result * 31 + this.account.hashCode()
        result = result * 31 + this.permission.hashCode()
        return result
    }
}
