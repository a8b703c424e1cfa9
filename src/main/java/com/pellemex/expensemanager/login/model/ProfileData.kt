/*
 * Holds a user's profile fields; its currencies use the string-based Currency, not CurrencyData.
 */
package com.pellemex.expensemanager.login.model

data class ProfileData(
    val _id: String,
    val username: String,
    val email: String,
    val avatar: String,
    val currencies: List<Currency>
)
