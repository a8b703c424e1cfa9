/*
 * Three fixed dashboard chart entries, all with the same display name.
 */
package com.pellemex.expensemanager.dashboard.model

/**
 * Because the class is sealed, a when over these items needs no else branch.
 */
sealed class DashboardItem(val name: String) {
    object FirstChartItem : DashboardItem("Expenses Insights")
    object SecondChartItem : DashboardItem("Expenses Insights")
    object ThreeChartItem : DashboardItem("Expenses Insights")
}
