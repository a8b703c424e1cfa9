/*
 * Pairs a name with a function that yields its date range on each call, typed Any, so callers must
 * cast the result.
 */
package com.pellemex.expensemanager.dashboard.model

data class FilterOption(
    val name: String,
    val calculateDateRange: () -> Any
)
