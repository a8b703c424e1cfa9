/*
 * Server reply carrying a success flag, a message and currency groups.
 */
package com.pellemex.expensemanager.currency.model

data class CurrencyResponse(
    val success: Boolean,
    val message: String,
    val data: List<CurrencyGroup>
)
