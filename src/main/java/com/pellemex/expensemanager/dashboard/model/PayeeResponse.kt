/*
 * Wraps a success flag and message around a non-null list of Payee records.
 */
package com.pellemex.expensemanager.dashboard.model

data class PayeeResponse(
    val success: Boolean,
    val message: String,
    val data: List<Payee>
)
