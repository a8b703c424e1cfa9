/*
 * Holds one notification record with its owning user and creation time string.
 */
package com.pellemex.expensemanager.notification.model

data class AllNotificationData(
    val _id: String,
    val user: AllNotificationUser,
    val icon: String,
    val title: String,
    val description: String,
    val createdAt: String
)
