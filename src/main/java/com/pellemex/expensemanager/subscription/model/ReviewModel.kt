/*
 * One review, where every field has a default so it can be constructed without arguments.
 */
package com.pellemex.expensemanager.subscription.model

data class ReviewModel(
    val photoUrl: String = "",
    val reviewTitle: String = "",
    val reviewDescription: String = "",
    val startCount: Float = 0f
)
