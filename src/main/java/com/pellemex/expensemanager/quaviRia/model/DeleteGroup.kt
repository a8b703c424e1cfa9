/*
 * Carries a success flag, a message and a plain string as data, unlike the creation model, whose
 * data is a nested object. The overrides compare, hash and print those three fields in declared
 * order.
 */
package com.pellemex.expensemanager.quaviRia.model

data class DeleteGroup(
    val success: Boolean,
    val message: String,
    val data: String
) {
    override fun hashCode(): Int {
        // For success=true this begins at 1231; next, result = 1231*31 + message hash, and the
        // data hash is added the same way.
        var result = this.success.hashCode()
        result = result * 31 + this.message.hashCode()
        result = result * 31 + this.data.hashCode()
        return result
    }
    override fun toString(): String {
        val success = this.success
        val message = this.message
        val data = this.data
        val string_result = StringBuilder().apply {
            append("DeleteGroup(")
            append("success=")
            append(success)
            append(", ")
            append("message=")
            append(message)
            append(", ")
            append("data=")
            append(data)
            append(")")
        }.toString()
        return string_result
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // An argument that is not a DeleteGroup, including null, fails the is check and returns
        // false.
        return if (other !is DeleteGroup) {
            false
        } else if (this.success != other.success) {
            false
        } else if (this.message != other.message) {
            false
        } else if (this.data != other.data) {
            false
        } else {
            true
        }
    }
}
