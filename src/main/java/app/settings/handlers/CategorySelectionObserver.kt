/*
 * Returns a choice from the category screen of a FragmentCategory. Kind 0 takes a
 * SettingCategoryList, and any other kind takes a MostUsed. Only when categoryType is
 * TemplateCategory or DashboardCategory is the choice published on the repository before leaving;
 * otherwise a tap does nothing.
 */
package app.settings.handlers

import androidx.navigation.fragment.findNavController
import com.pellemex.expensemanager.settings.fragment.FragmentCategory
import com.pellemex.expensemanager.settings.model.MostUsed
import com.pellemex.expensemanager.settings.model.SettingCategoryList
import app.util.KeyboardUtils

class CategorySelectionObserver(
    private val fragment: FragmentCategory,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (p1 as SettingCategoryList).let { settingCategoryList ->
                    fragment.apply {
                        // Any other categoryType ignores the tap and stays on the screen.
                        if (categoryType in listOf(
                                "TemplateCategory",
                                "DashboardCategory"
                            )
                        ) {
                            // The other holder is cleared first, so only selectedCategoryLiveData
                            // carries a value and no older most-used pick remains beside it.
                            repository.selectedMostUsedLiveData.postValue(null)
                            repository.selectedCategoryLiveData.postValue(settingCategoryList)
                            // The keyboard is hidden before popping back.
                            KeyboardUtils.hideKeyboard(fragment)
                            findNavController().popBackStack()
                        }
                    }
                }
            }

            else -> {
                (p1 as MostUsed).let { mostUsed ->
                    fragment.apply {
                        if (categoryType in listOf(
                                "TemplateCategory",
                                "DashboardCategory"
                            )
                        ) {
                            // Mirror of kind 0: the category holder is cleared, so only the
                            // most-used pick carries a value.
                            repository.selectedCategoryLiveData.postValue(null)
                            repository.selectedMostUsedLiveData.postValue(mostUsed)
                            KeyboardUtils.hideKeyboard(fragment)
                            findNavController().popBackStack()
                        }
                    }
                }
            }

        }
    }

}
