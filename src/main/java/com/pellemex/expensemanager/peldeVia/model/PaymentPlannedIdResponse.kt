package com.pellemex.expensemanager.peldeVia.model

/**
 * Same envelope shape as PeldeVia, but data holds PaymentPlannedId entries.
 */
data class PaymentPlannedIdResponse(
    val success: Boolean,
    val message: String,
    val data: List<PaymentPlannedId>,
    val pagination: Pagination
)
