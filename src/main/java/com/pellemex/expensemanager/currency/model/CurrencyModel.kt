/*
 * One entry of the fragment's list, with isSelected false by default.
 */
package com.pellemex.expensemanager.currency.model

data class CurrencyModel(
    val id: String, val code: String, val name: String, var isSelected: Boolean = false
)
