/*
 * Holds only a success flag and a message, with no data payload, unlike LoginResponse.
 */
package com.pellemex.expensemanager.login.model

data class ForgotPasswordResponse(
    val success: Boolean,
    val message: String,
)
