/*
 * Carries optional paging, sorting and filter criteria for listing recurring payments; every field
 * defaults to null, so callers set only the criteria they need.
 */
package com.pellemex.expensemanager.peldeVia.model

data class PeldeViaFilterRequest(
    val page: Int? = null,
    val limit: Int? = null,
    val type: String? = null,
    val everyType: List<String>? = null,
    val scheduleType: String? = null,
    val categories: List<String>? = null,
    val sortBy: Map<String, Int>? = null,
    val accounts: List<String>? = null,
    val currencies: List<String>? = null,
    val labels: List<String>? = null
)
