/*
 * Turns repository category data into CategoryListFragment's list state. Kind 0 takes head
 * categories with sub-categories from confirmEvents, converts them to SettingCategory, shows them
 * filtered by transaction type and saves them. Any other kind takes a UiState from
 * categoriesState. Loading shows a progress dialog, success shows server data plus most-used items
 * and saves them, and error closes the dialog and may report the message. Both kinds stop the
 * swipe-refresh indicator, except for loading states.
 */
package app.category

import kotlinx.coroutines.CoroutineScope
import android.view.View
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import app.observers.StringUtils
import app.viewmodel.SaveCategoriesAction
import com.pellemex.expensemanager.settings.model.GetCategoryResponse
import com.pellemex.expensemanager.settings.model.HeadCategoryWithSubCategories
import com.pellemex.expensemanager.settings.model.SettingCategory
import com.pellemex.expensemanager.settings.model.SettingCategoryList
import com.pellemex.expensemanager.settings.model.UiState

class CategoryStateObserver(private val fragment: CategoryListFragment, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val categories = data as List<HeadCategoryWithSubCategories>
                if (categories.isNotEmpty()) {
                    fragment.binding.emptyView.visibility = View.GONE
                    // Copies each head category and its sub-categories field by field into the
                    // SettingCategory and SettingCategoryList shapes that the adapter and save
                    // action take.
                    val cached: List<SettingCategory> = categories.map { cat ->
                        SettingCategory(
                            cat.headCategory._id,
                            cat.headCategory.title,
                            cat.headCategory.icon,
                            cat.categories.map { sub ->
                                SettingCategoryList(
                                    sub._id,
                                    sub.title,
                                    sub.color,
                                    sub.icon,
                                    sub.iconType,
                                    sub.nature,
                                    sub.isSelected,
                                    sub.headSubCategoryAmount,
                                    sub.headSubCategoryType
                                )
                            }.toMutableList(),
                            cat.headCategory.type,
                            cat.headCategory.isSelected,
                            cat.headCategory.headCategoryAmount,
                            cat.headCategory.headCategoryType
                        )
                    }
                    // Filtering applies only to what is displayed; the unfiltered list is what
                    // gets saved.
                    fragment.headAdapter?.submitList(CategoryListFragment.filterByType(fragment.transactionType, cached))
                    // The save runs in a new Main-dispatcher scope tied to no lifecycle, so it
                    // continues after the fragment's view is gone.
                    CoroutineLauncher.launch(CoroutineScope(Dispatchers.Main), null, { SaveCategoriesAction(cached, fragment.repository).invoke() }, 3)
                } else {
                    // An empty list shows the empty view and leaves the adapter's current contents
                    // in place.
                    fragment.binding.emptyView.visibility = View.VISIBLE
                }
                // Stops the refresh spinner whether or not any categories arrived.
                fragment.binding.swipeRefresh.isRefreshing = false
            }
            else -> {
                // A null state is ignored, and the spinner is left as it was.
                val state = data as UiState<*>? ?: return
                when (state) {
                    is UiState.Loading -> {
                        // isEmpty() != false is true for a null value (through the safe call) and
                        // for an empty list. A non-empty cached list, already shown by kind 0,
                        // therefore suppresses the progress dialog.
                        if ((fragment.repository.confirmEvents.value as List<*>?)?.isEmpty() != false) {
                            fragment.showDialog()
                        }
                    }
                    is UiState.Success<*> -> {
                        fragment.dismissDialog()
                        fragment.binding.swipeRefresh.isRefreshing = false
                        val resp = state.data as GetCategoryResponse
                        fragment.headAdapter?.submitList(CategoryListFragment.filterByType(fragment.transactionType, resp.data))
                        // The most-used container is only ever made visible here, so it stays
                        // shown from an earlier success even when a later response has none.
                        if (resp.mostUsed.isNotEmpty()) {
                            fragment.binding.mostUsedContainer.visibility = View.VISIBLE
                            fragment.mostUsedAdapter?.submitList(resp.mostUsed)
                        }
                        // This save uses the server's list rather than the filtered display list.
                        CoroutineLauncher.launch(CoroutineScope(Dispatchers.Main), null, { SaveCategoriesAction(resp.data, fragment.repository).invoke() }, 3)
                        fragment.binding.emptyView.visibility = View.GONE
                    }
                    is UiState.Error -> {
                        fragment.dismissDialog()
                        fragment.binding.swipeRefresh.isRefreshing = false
                        // A message equal to the first string resource triggers showDialogOnce. A
                        // message containing the second is not shown. Any other message goes to
                        // showErrorOnce.
                        if (state.message == fragment.getString(2132017480)) {
                            fragment.showDialogOnce()
                        } else if (!StringUtils.contains(state.message, fragment.getString(2132017773), false)) {
                            fragment.showErrorOnce(state.message)
                        }
                    }
                }
            }
        }
    }
}
