/*
 * Holds just an _id, and CreatePeldeViaResponse carries one as its non-null data.
 */
package com.pellemex.expensemanager.peldeVia.model

data class CreatePeldeVia(
    val _id: String
)
