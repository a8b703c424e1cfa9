/*
 * Wraps a payload of any type T with a success flag and a message.
 */
package com.pellemex.expensemanager.account.model

data class ApiResponse<T>(
    val success: Boolean,
    val message: String,
    val data: T
)
