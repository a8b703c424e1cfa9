/*
 * Bundles an integer icon with a title and subtitle for one tools entry.
 */
package com.pellemex.expensemanager.dashboard.model

data class DashboardToolsItem(
    val icon: Int,
    val title: String,
    val subTitle: String
)
