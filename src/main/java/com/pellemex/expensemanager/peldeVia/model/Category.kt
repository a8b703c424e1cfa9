/*
 * Holds a category record whose five fields are all plain strings with no format checks.
 */
package com.pellemex.expensemanager.peldeVia.model

data class Category(
    val _id: String,
    val title: String,
    val color: String,
    val icon: String,
    val iconType: String
)
