/*
 * Holds a currency's _id, symbol, currency and code as plain strings.
 */
package com.pellemex.expensemanager.peldeVia.model

data class Currency(
    val _id: String,
    val symbol: String,
    val currency: String,
    val code: String
)
