/*
 * Server reply carrying a success flag, a message and currency items.
 */
package com.pellemex.expensemanager.currency.model

data class SaveBaseCurrencyResponse(
    val success: Boolean,
    val message: String,
    val data: List<CurrencyItem>
)
