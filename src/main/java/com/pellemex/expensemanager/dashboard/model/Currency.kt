/*
 * Plain value holding four strings: _id, symbol, currency and code.
 */
package com.pellemex.expensemanager.dashboard.model

data class Currency(
    val _id: String,
    val symbol: String,
    val currency: String,
    val code: String
)
