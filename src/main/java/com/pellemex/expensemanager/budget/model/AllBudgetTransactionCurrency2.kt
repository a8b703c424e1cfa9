/*
 * Immutable record of one currency's id, symbol, name and code.
 */
package com.pellemex.expensemanager.budget.model

data class AllBudgetTransactionCurrency2(
	val _id: String,
	val symbol: String,
	val currency: String,
	val code: String,
)
