/*
 * Request body whose fields all default to null, so a caller sets only the settings it changes.
 */
package com.pellemex.expensemanager.notification.model

data class NotificationRequest(
    val allowedNotifications: List<String>? = null,
    val txnThresholdAmount: Int? = null,
    val notifyOnTxnAccounts: List<String>? = null,
    val notifyOnTxnLabels: List<String>? = null,
    val notifyOnTxnHeadCategories: List<String>? = null
)
