/*
 * Pairs an include flag with optional DateRangeParameters that default to null when omitted.
 */
package com.pellemex.expensemanager.dashboard.model

data class ReportParameters(
    val include: Boolean,
    val parameters: DateRangeParameters? = null
)
