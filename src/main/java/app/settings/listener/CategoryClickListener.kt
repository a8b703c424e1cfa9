package app.settings.listener

import com.pellemex.expensemanager.settings.model.SettingCategoryList

/**
 * Told which subcategory row was tapped in SettingsListAdapter's category mode (FragmentCategory).
 */
interface CategoryClickListener {
    fun onCategoryClick(list: SettingCategoryList)
}
