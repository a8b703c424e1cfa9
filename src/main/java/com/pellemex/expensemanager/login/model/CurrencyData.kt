/*
 * Wraps a CurrencyItem with a base flag that defaults to false when omitted; UserData holds a list
 * of these.
 */
package com.pellemex.expensemanager.login.model

import com.pellemex.expensemanager.currency.model.CurrencyItem

data class CurrencyData (
    val currency: CurrencyItem,
    val isBase: Boolean = false
)
