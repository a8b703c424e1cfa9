/*
 * Holds a payee's required identifier plus optional contact, business and timestamp strings.
 */
package com.pellemex.expensemanager.dashboard.model

data class Payee(
    val _id: String,
    val name: String?,
    val email: String?,
    val mobile: String?,
    val business: String?,
    val createdAt: String?,
    val updatedAt: String?
)
