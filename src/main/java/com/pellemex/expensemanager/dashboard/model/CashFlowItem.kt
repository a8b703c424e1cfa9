/*
 * Three singleton chart items share one sealed parent, and each has the same name.
 */
package com.pellemex.expensemanager.dashboard.model

sealed class CashFlowItem(val name: String){
     object FirstChartItem: CashFlowItem("Cash Flow");
     object SecondChartItem: CashFlowItem("Cash Flow");
     object ThreeChartItem: CashFlowItem("Cash Flow");
}
