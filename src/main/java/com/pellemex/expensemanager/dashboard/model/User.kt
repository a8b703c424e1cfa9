/*
 * Describes an account with its currencies, notification choices and subscription settings.
 */
package com.pellemex.expensemanager.dashboard.model

/**
 * Only otp and otpExpiration are nullable, so every other field must be present when an instance
 * is built.
 */
data class User(
    val _id: String,
    val email: String,
    val otp: String?,
    val authProvider: String,
    val role: String,
    val uid: String,
    val currencies: List<UserCurrency>,
    val createdAt: String,
    val updatedAt: String,
    val __v: Int,
    val otpExpiration: String?,
    val avatar: String,
    val username: String,
    val allowedNotifications: List<String>,
    val notifyOnTxnAccounts: List<String>,
    val notifyOnTxnLabels: List<String>,
    val subscriptionType: String,
    val summaryReportCycle: String
)
