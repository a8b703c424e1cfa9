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
) {
    /** The paywall's name for titleTwo (the plan's price label). */
    val price: String get() = titleTwo

    companion object {
        /** The paywall's names for the same seven texts, in the same order. */
        operator fun invoke(
            title: String, price: String, features: String, offerTitle: String, oldPrice: String,
            discountLabel: String?, buttonText: String,
        ) = PremiumPlanOne(title, price, features, offerTitle, oldPrice, discountLabel, buttonText)
    }
}
