package com.pellemex.expensemanager.settings.model

/**
 * One palette colour: id, #RRGGBB value and whether it is the chosen one.
 */
data class ColorItem(
    val id: String,
    val colorHex: String,
    var isSelected: Boolean = false
)
