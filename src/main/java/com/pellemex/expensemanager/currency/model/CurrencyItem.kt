/*
 * One currency entry whose selection flag can change after construction.
 */
package com.pellemex.expensemanager.currency.model

data class CurrencyItem(
    val _id: String,
    val symbol: String,
    val currency: String,
    val code: String,
    var isSelected: Boolean = false
)
