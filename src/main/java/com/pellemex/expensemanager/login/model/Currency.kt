/*
 * Pairs a currency string with a flag marking whether it is the base currency; ProfileData holds a
 * list of these.
 */
package com.pellemex.expensemanager.login.model

data class Currency(
    val currency: String,
    val isBase: Boolean
)
