/*
 * Pairs two integer icon fields with a mutable selection flag that defaults to false.
 */
package com.pellemex.expensemanager.settings.model

data class IconItem(
    val id: Int,
    val icon: Int,
    var isSelected: Boolean = false
)
