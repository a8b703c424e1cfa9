/*
 * Pairs a currency string with a flag marking whether it is the base currency.
 */
package com.pellemex.expensemanager.dashboard.model

data class UserCurrency(
    val currency: String,
    val isBase: Boolean
)
