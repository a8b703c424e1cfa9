package com.pellemex.expensemanager.dashboard.model

/**
 * Same shape as ReportParameters, but its optional, null-defaulting parameters use
 * DateRangeParametersFilter.
 */
data class ReportParametersFilter(
    val include: Boolean,
    val parameters: DateRangeParametersFilter? = null
)
