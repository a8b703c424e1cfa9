/*
 * Bundles a success flag, a message string and a CreateNewGroupData payload. toString, equals and
 * hashCode each cover all three fields and recurse into the payload, so comparing two models
 * inspects the whole nested group tree.
 */
package com.pellemex.expensemanager.quaviRia.model

data class CreateNewGroupModel(
    val success: Boolean,
    val message: String,
    val data: CreateNewGroupData
) {
    override fun hashCode(): Int {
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
            append("CreateNewGroupModel(")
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
        return if (other !is CreateNewGroupModel) {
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
