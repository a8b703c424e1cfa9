/*
 * Immutable data class for one transaction, built from the account, category, user and payee types
 * together with currency and label models from other packages.
 */
package com.pellemex.expensemanager.dashboard.model

import com.pellemex.expensemanager.currency.model.CurrencyItem
import com.pellemex.expensemanager.settings.model.LabelItem

/**
 * Only account, to, note, payee, warranty and photo may be null, and the generated equals compares
 * every constructor field.
 */
data class Transaction(
    val _id: String,
    val user: TransactionUser,
    val type: String,
    val currency: CurrencyItem,
    val amount: Long,
    val account: TransactionAccount?,
    val to: TransactionAccount?,
    val category: TransactionCategory,
    val headCategory: String,
    val date: String,
    val labels: List<LabelItem>,
    val note: String?,
    val payee: Payee?,
    val warranty: String?,
    val paymentType: String,
    val status: String,
    val photo: String?,
    val creditDebit: String
)
