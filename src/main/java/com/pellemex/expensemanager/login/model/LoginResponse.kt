/*
 * Holds a success flag, a message and a nullable UserData, so callers must null-check data before
 * reading it.
 */
package com.pellemex.expensemanager.login.model

data class LoginResponse(
    val success: Boolean,
    val message: String,
    val data: UserData?
)
