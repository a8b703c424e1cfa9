/*
 * Carries an optional start and end date as strings, where either bound may be null.
 */
package com.pellemex.expensemanager.dashboard.model

data class DateRangeParameters(
    val fromDate: String?,
    val toDate: String?
)
