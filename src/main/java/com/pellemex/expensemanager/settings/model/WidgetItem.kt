/*
 * Holds a named item with a visibility flag that can be changed.
 */
package com.pellemex.expensemanager.settings.model

data class WidgetItem(val name: String, var isVisible: Boolean)
