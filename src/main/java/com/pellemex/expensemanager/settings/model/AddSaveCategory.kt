/*
 * Gathers the fields of a category that is being added or saved.
 */
package com.pellemex.expensemanager.settings.model

/**
 * Every field defaults to null, so an empty instance can be filled in later.
 */
data class AddSaveCategory(
    var _id: String? = null,
    var title: String? = null,
    var icon: String? = null,
    var type: String? = null
)
