/*
 * Immutable data class pairing an account's title and type with a CurrencyItem.
 */
package com.pellemex.expensemanager.dashboard.model

import com.pellemex.expensemanager.currency.model.CurrencyItem

data class TransactionAccount(
    val _id: String,
    val title: String,
    val currency: CurrencyItem,
    val accountType: String
)
