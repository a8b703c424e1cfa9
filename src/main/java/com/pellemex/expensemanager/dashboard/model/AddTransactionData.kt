/*
 * Holds one transaction record: its user, currency, account and category objects, its labels, and
 * string fields for type, date, payment type, credit or debit, and status.
 */
package com.pellemex.expensemanager.dashboard.model

import com.pellemex.expensemanager.currency.model.CurrencyItem
import com.pellemex.expensemanager.settings.model.LabelItem

/**
 * Only note may be null, so every other field must be present to construct one.
 */
data class AddTransactionData(
    val _id: String,
    val user: User,
    val type: String,
    val currency: CurrencyItem,
    val amount: Long,
    val account: TransactionAccount,
    val category: TransactionCategory,
    val headCategory: String,
    val date: String,
    val labels: List<LabelItem>,
    val note: String?,
    val paymentType: String,
    val creditDebit: String,
    val status: String
)
