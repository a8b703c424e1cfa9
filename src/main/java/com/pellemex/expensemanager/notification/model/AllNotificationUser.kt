/*
 * Holds the user summary embedded in each notification record.
 */
package com.pellemex.expensemanager.notification.model

data class AllNotificationUser(
    val _id: String,
    val username: String,
    val email: String
)
