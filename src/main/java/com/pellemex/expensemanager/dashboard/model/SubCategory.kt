/*
 * Immutable data class holding three non-null strings, compared by value like any data class.
 */
package com.pellemex.expensemanager.dashboard.model

data class SubCategory(
    val _id: String,
    val title: String,
    val icon: String
)
