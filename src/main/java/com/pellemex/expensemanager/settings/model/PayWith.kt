/*
 * Immutable record of an id, name, email, numeric mobile number and business.
 */
package com.pellemex.expensemanager.settings.model

data class PayWith(
    val _id: String,
    val name: String,
    val email: String,
    val mobile: Long,
    val business: String
)
