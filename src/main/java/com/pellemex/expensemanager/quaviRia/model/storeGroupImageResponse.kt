/*
 * Holds a success flag, a message and a String data value.
 */
package com.pellemex.expensemanager.quaviRia.model

data class storeGroupImageResponse(
    val success: Boolean,
    val message: String,
    val data: String
)
