/*
 * Feeds a FragmentCategory's category list, and kind chooses the branch. Kind 0 shows categories
 * read from local storage. Kind 1 runs setupObservers again when a refresh flag is true. Any other
 * kind shows the network result, including the most-used row. Both list paths filter by the
 * templateAmountType argument through FragmentCategory.filterByType, submit the result to
 * categoryAdapter, stop the swipe refresh and write data to storage on the IO dispatcher.
 */
package app.settings.handlers

import android.view.View
import app.databinding.CategoryListBinding
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.fragment.FragmentCategory
import com.pellemex.expensemanager.settings.model.GetCategoryResponse
import com.pellemex.expensemanager.settings.model.HeadCategoryWithSubCategories
import com.pellemex.expensemanager.settings.model.SettingCategory
import com.pellemex.expensemanager.settings.model.SettingCategoryList
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CategoryObserver(
    private val fragment: FragmentCategory,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (p1 as List<HeadCategoryWithSubCategories>).let { dbList ->
                    fragment.apply {
                        // recyclerView is hidden when stored categories exist and shown when the
                        // stored list is empty; in the empty case the list itself is not touched.
                        if (dbList.isNotEmpty()) {
                            requireBinding().recyclerView.visibility = View.GONE


                            // When the arguments or the key are missing, orEmpty gives an empty
                            // string, which is passed on as it is.
                            val amountType = arguments?.getString("templateAmountType").orEmpty()
                            // Converts the stored head categories into the list models
                            val list = dbList.map { item ->
                                SettingCategory(
                                    item.headCategory._id,
                                    item.headCategory.title,
                                    item.headCategory.icon,
                                    item.categories.map { subItem ->
                                        SettingCategoryList(
                                            subItem._id,
                                            subItem.title,
                                            subItem.color,
                                            subItem.icon,
                                            subItem.iconType,
                                            subItem.nature,
                                            subItem.isSelected,
                                            subItem.headSubCategoryAmount,
                                            subItem.headSubCategoryType,
                                        )
                                    }.toMutableList(),
                                    item.headCategory.type,
                                    item.headCategory.isSelected,
                                    item.headCategory.headCategoryAmount,
                                    item.headCategory.headCategoryType
                                )
                            }
                            // Only the adapter gets the filtered list, and storage gets the full
                            // mapped list. If filtering keeps 3 of 5 head categories, all 5 are
                            // still saved.
                            val filteredList = FragmentCategory.filterByType(amountType, list)

                            categoryAdapter?.apply {
                                submitList(filteredList)
                            }
                            // The save runs on Dispatchers.IO, off the main thread, in a new scope
                            // that is not tied to the fragment.
                            CoroutineScope(Dispatchers.IO).launch {
                                saveCategoryList(list)
                            }
                        } else {
                            requireBinding().recyclerView.visibility = View.VISIBLE
                        }



                        // Stops the refresh spinner whether or not stored data existed.
                        requireBinding().swipeRefreshLayout.isRefreshing = false
                    }
                }
            }

            1 -> {
                (p1 as Boolean).apply {
                    // Only true triggers a reload. Posting false afterward consumes the flag, so
                    // it does not fire again.
                    if (this) {
                        fragment.apply {
                            setupObservers()
                            repository.categoryRefreshLiveData.postValue(false)
                        }
                    }
                }
            }

            else -> {
                (p1 as UiState<*>?)?.let { settingTemplateData ->
                    fragment.apply {
                        when (settingTemplateData) {
                            is UiState.Loading -> {
                                // Shows the progress dialog only when confirmEvents holds null or
                                // an empty list; any non-empty value suppresses it.
                                if ((repository.confirmEvents.value as List<*>?)
                                        .isNullOrEmpty()
                                ) showDialog()

                            }

                            is UiState.Success -> {
                                dismissDialog()
                                requireBinding().swipeRefreshLayout.apply {
                                    isRefreshing = false
                                }
                                val data =
                                    settingTemplateData.data as GetCategoryResponse
                                val amountType = arguments?.getString("templateAmountType").orEmpty()
                                // The network path filters data.data the same way, so both paths
                                // show the same subset for one amount type.
                                val filteredList = FragmentCategory.filterByType(amountType, data.data)

                                categoryAdapter?.apply {
                                    submitList(filteredList)
                                }
                                // etTitle is only ever made visible here. With no most-used items
                                // it keeps its current visibility, and rightAdapter keeps its old
                                // list.
                                if (data.mostUsed.isNotEmpty()) {
                                    requireBinding().etTitle.visibility = View.VISIBLE
                                    rightAdapter?.apply {
                                        submitList(data.mostUsed)
                                    }
                                }
                                // saveMostUsed receives the whole response, not just the filtered
                                // list.
                                CoroutineScope(Dispatchers.IO).launch {
                                    saveMostUsed(data)
                                }
                                requireBinding().recyclerView.visibility =
                                    View.GONE
                            }

                            is UiState.Error -> {
                                dismissDialog()
                                requireBinding().swipeRefreshLayout.isRefreshing = false
                                if (settingTemplateData.message == getString(R.string.check_internet_connection)) {
                                    showDialogOnce()
                                } else {
                                    // A message containing the duplicate-subcategory text is
                                    // dropped silently, and the dialog is already closed above.
                                    if (!settingTemplateData.message.contains(getString(R.string.duplicate_subcategory_found))) {
                                        showErrorOnce(settingTemplateData.message)
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

}
