/*
 * Holds one account record as an immutable data class that groups identity fields, notification
 * preferences and subscription fields, and nests lists of Currency and DeviceToken values;
 * equality and copy cover every property.
 */
package com.pellemex.expensemanager.notification.model

/**
 * otp, txnThresholdAmount and platform are typed Any?, so they accept null or any type, and
 * readers must check the runtime type before using them.
 */
data class Data(
    val token: String,
    val _id: String,
    val username: String,
    val email: String,
    val otp: Any?,
    val authProvider: String,
    val role: String,
    val uid:String,
    val allowedNotifications: ArrayList<String>,
    val txnThresholdAmount:Any?,
    val summaryReportCycle:String,
    val notifyOnTxnAccounts:List<String>,
    val notifyOnTxnLabels:List<String>,
    val subscriptionName:String,
    val subscriptionType:String,
    val subscriptionPurchasedAt:String,
    val subscriptionExpiredAt:String,
    val stipeCustomerId:String,
    val subscriptionId:String,
    val platform: Any?,
    val currencies: List<Currency>,
    val deviceTokens: List<DeviceToken>,
    val avatar: String,
    val notifyOnTxnHeadCategories:List<String>
)
