/*
 * Holds the account record carried by LoginResponse, including a token and currencies as
 * CurrencyData entries.
 */
package com.pellemex.expensemanager.login.model

data class UserData(
    val token: String,
    val _id: String,
    val username: String,
    val email: String,
    val otp: String?,
    val authProvider: String,
    val role: String,
    val uid: String,
    val subscriptionType: String,
    val avatar: String,
    val currencies: List<CurrencyData>,
    val isDemo: Boolean? = null,
    val deviceId: String? = null
)
