/*
 * Holds a success flag, a message and a nullable ProfileData, which callers must null-check.
 */
package com.pellemex.expensemanager.login.model

data class UpdateUserProfileResponse(
    val success: Boolean,
    val message: String,
    val data: ProfileData?
)
