/*
 * Holds one recurring payment: its account, category, recipient, labels and amount, and its
 * schedule (interval, weekday, start and stop dates, repetition limit and count, next payment
 * date), with dates kept as strings.
 */
package com.pellemex.expensemanager.peldeVia.model

import com.pellemex.expensemanager.settings.model.LabelItem

/**
 * Only repetitionsCount is non-nullable, so every instance needs a count even when the other
 * fields are null.
 */
data class PeldeViaData constructor(
    val _id: String?,
    val type: String?,
    val title: String?,
    val account: Account?,
    val category: Category?,
    val confirmationType: String?,
    val recipientName: String?,
    val paymentType: String?,
    val labels: List<LabelItem>?,
    val note: String?,
    val every: Long?,
    val everyType: String?,
    val weekday: String?,
    val amount: Long?,
    val scheduleDate: String?,
    val scheduleType: String?,
    val stopDate: String?,
    val maxRepetitions: Long?,
    val repetitionsCount: Long,
    val isActive: Boolean?,
    val nextPaymentDate: String?,
    val recipient: Recipient?,
)
