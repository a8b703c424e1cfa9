/*
 * Groups one head category record with its list of subcategory records.
 */
package com.pellemex.expensemanager.settings.model

data class HeadCategoryWithSubCategories(
    

    val headCategory: SettingCategoryDB,
    val categories: List<SettingCategoryListDB>

)
