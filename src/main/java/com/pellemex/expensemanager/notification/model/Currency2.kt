/*
 * Describes one currency with its symbol, code and timestamp strings.
 */
package com.pellemex.expensemanager.notification.model

data class Currency2(
    val _id: String,
    val symbol: String,
    val currency: String,
    val code: String,
    val createdAt: String,
    val updatedAt: String
)
