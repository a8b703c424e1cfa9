/*
 * Describes a label by identifier, title and color string, all required non-null.
 */
package com.pellemex.expensemanager.dashboard.model

data class Label(
    val _id: String,
    val title: String,
    val color: String
)
