/*
 * Each field defaults to null, so callers set only the dates or labels they filter by.
 */
package com.pellemex.expensemanager.dashboard.model

data class DateRangeParametersFilter(
    val fromDate: String? = null,
    val toDate: String? = null,
    val labels: List<String>? = null
)
