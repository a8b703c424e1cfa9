/*
 * Pairs a device token string with its device type and its own _id.
 */
package com.pellemex.expensemanager.notification.model

data class DeviceToken(
    val deviceToken: String,
    val deviceType: String,
    val _id: String
)
