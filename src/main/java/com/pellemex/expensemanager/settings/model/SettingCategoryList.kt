/*
 * Holds a category's display fields, selection flag and head sub-category amount; every field has
 * a default, so it can be built empty and filled later.
 */
package com.pellemex.expensemanager.settings.model

data class SettingCategoryList(
    var _id: String? = null,
    var title: String? = null,
    var color: String? = null,
    var icon: String? = null,
    var iconType: String? = null,
    var nature: String? = null,
    var isSelected: Boolean= false,
    var headSubCategoryAmount: Long = 0,
    var headSubCategoryType: String? = null
)
