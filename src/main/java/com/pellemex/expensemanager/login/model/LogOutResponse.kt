/*
 * Holds only a success flag and a message, the same shape as ForgotPasswordResponse.
 */
package com.pellemex.expensemanager.login.model

data class LogOutResponse(
    val success: Boolean,
    val message: String,
)
