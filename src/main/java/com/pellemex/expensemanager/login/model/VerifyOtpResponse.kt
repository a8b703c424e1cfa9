/*
 * Reply to an OTP check; data is nullable, so a token may be absent.
 */
package com.pellemex.expensemanager.login.model

data class VerifyOtpResponse(
    val success: Boolean,
    val message: String,
    val data: VerifyOtpToken?
)
