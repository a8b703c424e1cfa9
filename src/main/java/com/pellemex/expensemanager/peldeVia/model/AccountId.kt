/*
 * Carries only the _id and title fields that Account also has.
 */
package com.pellemex.expensemanager.peldeVia.model

data class AccountId(
    val _id: String,
    val title: String
)
