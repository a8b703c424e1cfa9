/*
 * Pairs a currency with a flag marking whether it is the base currency.
 */
package com.pellemex.expensemanager.notification.model

data class Currency(
    val currency: Currency2,
    val isBase: Boolean
)
