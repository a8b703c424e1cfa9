/*
 * Holds a list of currency items under one alphabet label.
 */
package com.pellemex.expensemanager.currency.model

data class CurrencyGroup(
    val alphabet: String,
    val items: List<CurrencyItem>
)
