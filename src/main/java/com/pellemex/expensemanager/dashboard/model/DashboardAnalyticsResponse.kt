/*
 * Response wrapper pairing a success flag and message with a non-null analytics payload.
 */
package com.pellemex.expensemanager.dashboard.model

data class DashboardAnalyticsResponse(
    val success: Boolean,
    val message: String,
    val data: DashboardAnalyticsData
)
