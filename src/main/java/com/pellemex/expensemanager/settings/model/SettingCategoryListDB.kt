/*
 * Mirrors SettingCategoryList's fields plus headCategoryId; _id and headCategoryId have no
 * defaults, so every instance must be given both, and _id cannot change.
 */
package com.pellemex.expensemanager.settings.model

data class SettingCategoryListDB(
    val _id: String,
    var title: String? = null,
    var color: String? = null,
    var icon: String? = null,
    var iconType: String? = null,
    var nature: String? = null,
    var isSelected: Boolean = false,

    var headSubCategoryAmount: Long = 0,
    var headSubCategoryType: String? = null,

    var headCategoryId: String
)
