package app.presenter

import com.pellemex.expensemanager.settings.model.SettingCategory

/**
 * Told which head category was tapped in SettingsListAdapter's category mode.
 */
interface CategoryPresenter {
    fun onCategorySelected(category: SettingCategory)
}
