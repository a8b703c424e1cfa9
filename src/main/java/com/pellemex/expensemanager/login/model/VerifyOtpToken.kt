/*
 * Wraps the single token string carried in an OTP check reply.
 */
package com.pellemex.expensemanager.login.model

data class VerifyOtpToken(
    val token: String
)
