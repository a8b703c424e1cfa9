package com.pellemex.expensemanager.settings.model

/**
 * One row of the category picker: a most-used category or a category of a settings group.
 */
sealed class CategoryItem {
    data class MostUsedItem(val mostUsed: MostUsed) : CategoryItem()

    data class SettingCategoryItem(val settingCategory: SettingCategoryList) : CategoryItem()
}
