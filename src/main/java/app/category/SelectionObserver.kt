/*
 * Handles a pick from CategoryListFragment's sub-category list (kind 0) or most-used list (any
 * other kind). It stores the item in the matching repository live data, then runs
 * refreshObserver's back-press handling.
 */
package app.category

import com.pellemex.expensemanager.settings.model.MostUsed
import com.pellemex.expensemanager.settings.model.SettingCategoryList

class SelectionObserver(private val fragment: CategoryListFragment, private val kind: Int) :
    Function1<Any?, Unit> {

    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val category = data as SettingCategoryList
                // The value is set before handleOnBackPressed runs. Setting it directly requires
                // the main thread, where click callbacks arrive.
                fragment.repository.selectedCategoryLiveData.value = category
                fragment.refreshObserver.handleOnBackPressed()
            }
            else -> {
                val mostUsed = data as MostUsed
                fragment.repository.selectedMostUsedLiveData.value = mostUsed
                fragment.refreshObserver.handleOnBackPressed()
            }
        }
    }
}
