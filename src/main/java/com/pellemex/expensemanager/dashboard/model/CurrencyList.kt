/*
 * One currency entry with its symbol, code and a balance that may be null.
 */
package com.pellemex.expensemanager.dashboard.model

data class CurrencyList(
    val _id: String,
    val symbol: String,
    val currency: String,
    val code: String,
    val balance: Long?,
)
