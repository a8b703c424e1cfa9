/*
 * Minimal value that pairs an id with a required, non-null title.
 */
package com.pellemex.expensemanager.quaviRia.model

data class Account2(
    val _id: String,
    val title: String
)
