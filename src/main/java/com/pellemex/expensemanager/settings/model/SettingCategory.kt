/*
 * Mutable head category with a nested SettingCategoryList list, defaulting to empty, plus
 * selection and amount state.
 */
package com.pellemex.expensemanager.settings.model

data class SettingCategory(
    var _id:String? = null,
    var title: String? = null,
    var icon: String? = null,
    var categories: List<SettingCategoryList> = arrayListOf(),

    var type: String? = null,
    var isSelected: Boolean = false,
    var headCategoryAmount: Long = 0,
    var headCategoryType: String? = null
)
