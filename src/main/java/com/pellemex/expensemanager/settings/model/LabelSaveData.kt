/*
 * Holds a label's non-null title, color and id strings.
 */
package com.pellemex.expensemanager.settings.model

data class LabelSaveData(
    val title: String,
    val color: String,
    val _id: String
)
