/*
 * Wraps a server reply carrying a page of notifications plus pagination info.
 */
package com.pellemex.expensemanager.notification.model

data class AllNotificationResponse(
    val success: Boolean,
    val message: String,
    val data: List<AllNotificationData>,
    val pagination: Pagination
)
