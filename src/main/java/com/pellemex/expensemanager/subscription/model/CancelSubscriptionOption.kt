/*
 * One selectable cancellation reason, where isSelected is mutable so it can be toggled.
 */
package com.pellemex.expensemanager.subscription.model

data class CancelSubscriptionOption(
    val id: String,
    val text: String,
    var isSelected: Boolean = false
)
