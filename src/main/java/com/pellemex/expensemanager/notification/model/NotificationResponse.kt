/*
 * Pairs a success flag with a message text from the server.
 */
package com.pellemex.expensemanager.notification.model

data class NotificationResponse(
    val success: Boolean,
    val message: String
)
