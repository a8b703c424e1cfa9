/*
 * Mirrors SettingCategory without the nested categories list, and its _id must be given and cannot
 * be null.
 */
package com.pellemex.expensemanager.settings.model

data class SettingCategoryDB(
    var _id:String,
    var title: String? = null,
    var icon: String? = null,

    var type: String? = null,
    var isSelected: Boolean = false,
    var headCategoryAmount: Long = 0,
    var headCategoryType: String? = null
)
