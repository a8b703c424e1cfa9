package com.pellemex.expensemanager.peldeVia.model

// Data Classes for PeldeVia data
data class Recipient(
    val _id: String,
    val name: String,
    val email: String,
    val mobile: Long,
    val business: String
)
