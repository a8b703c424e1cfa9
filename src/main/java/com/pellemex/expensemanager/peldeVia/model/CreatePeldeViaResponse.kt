package com.pellemex.expensemanager.peldeVia.model

/**
 * data is non-null, so an instance needs a CreatePeldeVia whatever success holds.
 */
data class CreatePeldeViaResponse(
    val success: Boolean,
    val message: String,
    val data: CreatePeldeVia
)
