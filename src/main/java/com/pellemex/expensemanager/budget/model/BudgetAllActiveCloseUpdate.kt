/*
 * Wraps a single BudgetSetUpData value, so equality and copy go through that one field.
 */
package com.pellemex.expensemanager.budget.model

data class BudgetAllActiveCloseUpdate(
    val budgetSetUpData: BudgetSetUpData
)
