/*
 * Wraps a success flag, a message and a Data payload; ActivityNotification reads
 * data.allowedNotifications from it.
 */
package com.pellemex.expensemanager.notification.model

data class UserDetailsResponse(
    val success: Boolean,
    val message: String,
    val data: Data
)
