/*
 * Label record with nullable text fields, where only the selection flag is mutable.
 */
package com.pellemex.expensemanager.settings.model

data class LabelItem(
    val _id: String,
    val title: String?,
    val color: String?,
    var isSelected: Boolean = false,
    val createdAt: String?,
    val updatedAt: String?
)
