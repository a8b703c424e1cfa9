/*
 * Describes one member of a new group: an active flag, a CreateNewGroupUser, that member's list of
 * CreateNewGroupAccount entries and an id. All three overrides use the same four fields in
 * declared order, so equal members always yield equal hashes.
 */
package com.pellemex.expensemanager.quaviRia.model

data class CreateNewGroupMember(
    val isActive: Boolean,
    val user: CreateNewGroupUser,
    val accounts: List<CreateNewGroupAccount>,
    val _id: String
) {
    override fun hashCode(): Int {
        // Starts from the Boolean hash, which on the JVM is 1231 for true and 1237 for false, then
        // mixes in each remaining field hash with the factor 31.
        var result = this.isActive.hashCode()
        result = result * 31 + this.user.hashCode()
        result = result * 31 + this.accounts.hashCode()
        result = result * 31 + this._id.hashCode()
        return result
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other !is CreateNewGroupMember) {
            false
        } else if (this.isActive != other.isActive) {
            false
        } else if (this.user != other.user) {
            false
        } else if (this.accounts != other.accounts) {
            false
        } else if (this._id != other._id) {
            false
        } else {
            true
        }
    }
    override fun toString(): String {
        val isActive = this.isActive
        val user = this.user
        val accounts = this.accounts
        val id = this._id
        val string_result = StringBuilder().apply {
            append("CreateNewGroupMember(")
            append("isActive=")
            append(isActive)
            append(", ")
            append("user=")
            append(user)
            append(", ")
            append("accounts=")
            append(accounts)
            append(", ")
            append("_id=")
            append(id)
            append(")")
        }.toString()
        return string_result
    }
}
