/*
 * Holds one planned payment: a Long amount, an AccountId, and its dates and status kept as plain
 * strings.
 */
package com.pellemex.expensemanager.peldeVia.model

data class PaymentPlannedId(
    val _id: String,
    val planned: String,
    val amount: Long,
    val account: AccountId,
    val paymentDate: String,
    val paidDate: String,
    val status: String
)
