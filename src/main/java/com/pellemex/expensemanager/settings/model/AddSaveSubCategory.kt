/*
 * Carries the full field set of a subcategory that is being saved.
 */
package com.pellemex.expensemanager.settings.model

/**
 * No field has a default, so callers must supply every flag and string.
 */
data class AddSaveSubCategory(
    val title: String,
    val color: String,
    val icon: String,
    val iconType: String,
    val nature: String,
    val isDraft: Boolean,
    val isSaving: Boolean,
    val isCustom: Boolean,
    val user: String,
    val _id: String
)
