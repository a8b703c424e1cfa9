/*
 * Describes an account entry together with its currency, type and balance.
 */
package com.pellemex.expensemanager.settings.model

import com.pellemex.expensemanager.currency.model.CurrencyItem

/**
 * Title and balance are nullable and mutable, and isChecked can be toggled in place; being a data
 * class, that flag also changes equals and hashCode.
 */
data class AccountListData(
    val _id: String,
    var title: String?,
    var balance: Long?,
    val color: String?,
    val isArchive: Boolean = false,
    val currency: CurrencyItem,
    val accountType: AccountType,
    var isChecked: Boolean = false
)
