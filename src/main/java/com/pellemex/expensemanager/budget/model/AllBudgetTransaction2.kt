/*
 * Holds one budget transaction as an immutable value, nesting its user, currency, account and
 * category records alongside a label list and an optional payee.
 */
package com.pellemex.expensemanager.budget.model

import com.pellemex.expensemanager.dashboard.model.Payee
import com.pellemex.expensemanager.settings.model.LabelItem

/**
 * Only note, payee, to and creditDebit accept null; to and creditDebit are typed as Any?, so their
 * contents are unchecked.
 */
data class AllBudgetTransaction2(
    val _id: String,
    val user: AllBudgetTransactionUser,
    val type: String,
    val currency: AllBudgetTransactionCurrency,
    val amount: Long,
    val account: AllBudgetTransactionAccount,
    val to: Any?,
    val category: AllBudgetTransactionCategory,
    val headCategory: String,
    val date: String,
    val labels: List<LabelItem>,
    val note: String?,
    val payee: Payee?,
    val warranty: String,
    val paymentType: String,
    val status: String,
    val photo: String,
    val creditDebit: Any?
)
