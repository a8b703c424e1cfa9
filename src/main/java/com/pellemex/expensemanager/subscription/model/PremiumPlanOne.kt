package com.pellemex.expensemanager.subscription.model

/**
 * savePercentage defaults to null; since btnPrice follows it, callers omitting it must name
 * btnPrice.
 */
data class PremiumPlanOne(
    val titleOne:String,
    val titleTwo:String,
    val titleThree:String,
    val mainPrice:String,
    val subPrice:String,
    val savePercentage:String? = null,
    val btnPrice:String
)
