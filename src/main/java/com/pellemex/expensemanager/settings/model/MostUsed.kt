/*
 * Seven non-null fields: six descriptive strings and a Long usage count.
 */
package com.pellemex.expensemanager.settings.model

data class MostUsed(
    val _id: String,
    val title: String,
    val color: String,
    val icon: String,
    val iconType: String,
    val nature: String,
    val usageCount: Long
)
