/*
 * Shows the category settings screen. setupViews subscribes three repository streams through
 * CategoryObserver, and setupObservers starts a status-update coroutine and a budget load.
 * setupListeners reads the categoryType argument and builds the main list adapter and a left and a
 * right SettingsCategoryAdapter, each reporting to a CategorySelectionObserver. It also attaches a
 * search watcher and a swipe-to-refresh listener. The save methods hand category lists to
 * SaveCategoriesAction with the repository, and the companion's filterByType orders a list by
 * transaction type.
 */
package com.pellemex.expensemanager.settings.fragment

import app.adapters.SettingsCategoryAdapter
import app.adapters.SettingsListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.base.AnalyticsViewBindingFragment
import com.pellemex.expensemanager.settings.model.SettingCategory
import app.databinding.CategoryListBinding
import app.settings.handlers.CategoryClickListener
import app.settings.handlers.CategoryObserver
import app.settings.handlers.CategorySelectionObserver
import app.settings.handlers.RefreshListener
import kotlinx.coroutines.launch
import app.profile.BackPressCallback
import app.notify.MultiCallbackAdapter
import app.budget.listeners.FunctionObserver
import app.payee.ui.SearchTextWatcher

class FragmentCategory : AnalyticsViewBindingFragment<CategoryListBinding>() {

    lateinit var categoryAdapter: SettingsListAdapter
    lateinit var leftAdapter: SettingsCategoryAdapter
    lateinit var rightAdapter: SettingsCategoryAdapter
    var categoryType = ""
    val backPressedCallback = BackPressCallback(this, 10)

    // CategoryObserver caches the stored (kind 0) and the fetched categories through SaveCategoriesAction.
    suspend fun saveCategoryList(list: List<SettingCategory>) = app.viewmodel.SaveCategoriesAction(list, repository).invoke()

    /**
     * Runs the same SaveCategoriesAction as saveCategoryList, passing the response's data list;
     * being suspend, it can only be called from a coroutine.
     */
    suspend fun saveMostUsed(data: com.pellemex.expensemanager.settings.model.GetCategoryResponse) = app.viewmodel.SaveCategoriesAction(data.data, repository).invoke()

    override fun setupViews() {
        repository.confirmEvents.observe(viewLifecycleOwner, FunctionObserver(CategoryObserver(this, 0), 11))
        // Observer indices 0, 2 and 1 go to confirmation events, the category list and deletions,
        // all wrapped in FunctionObserver with 11 and tied to the view lifecycle.
        repository.settingCategoriesLiveData.observe(viewLifecycleOwner, FunctionObserver(CategoryObserver(this, 2), 11))

        repository.categoryDeletedLiveData.observe(viewLifecycleOwner, FunctionObserver(CategoryObserver(this, 1), 11))
    }

    override fun setupObservers() {
        val repo = repository
        // Launched in the repository's viewModelScope, so it outlives the fragment's view and is
        // cancelled only when that ViewModel is cleared; launch returns at once, so loadBudgets
        // starts without waiting for it.
        repo.viewModelScope.launch {
            repo.getStatusUpdateCoroutine()
        }

        repository.loadBudgets()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CategoryListBinding {
        return CategoryListBinding.inflate(inflater, container, false)
    }

    override fun setupListeners() {
        // Owned by the fragment's view, so the callback stays registered until the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,backPressedCallback)

        // Get categoryType from arguments
        categoryType = arguments?.getString("categoryType", "") ?: ""

        // Setup RecyclerView
        categoryAdapter = SettingsListAdapter(
            MultiCallbackAdapter(this, 13)
        )
        requireBinding().rvCategories.adapter = categoryAdapter

        // Both side lists report to a CategorySelectionObserver, 0 for the left and 1 for the
        // right, and they also differ in the second constructor argument (2 and 1).
        leftAdapter = SettingsCategoryAdapter(CategorySelectionObserver(this, 0),2)
        requireBinding().rvLeft.adapter = leftAdapter

        rightAdapter = SettingsCategoryAdapter(CategorySelectionObserver(this, 1),1)
        requireBinding().rvRight.adapter = rightAdapter

        requireBinding().etSearch.addTextChangedListener(SearchTextWatcher(this, 9))

        // A one-entry array, spread into the vararg below, so the refresh spinner uses a single
        // colour.
        val gradientColors = intArrayOf(
            ContextCompat.getColor(requireContext(), 2131099678)
        )

        requireBinding().swipeRefresh.apply {
            setColorSchemeColors(*gradientColors)
            setOnRefreshListener(RefreshListener(this@FragmentCategory, 0))
        }
    }

    override fun setClickListeners() {
        requireBinding().apply {
            ivBack.setOnClickListener(CategoryClickListener(this@FragmentCategory, 0))
            ivCategoryAdd.setOnClickListener(CategoryClickListener(this@FragmentCategory, 1))
        }
    }

    companion object {

        // Puts the categories of the given type first, followed by those of the other type
        fun filterByType(type: String, categories: List<SettingCategory>): List<SettingCategory> {
            // Within each group, filter keeps the input order and drops categories of any other
            // type. For EXPENSE, [INCOME a, EXPENSE b, OTHER c] becomes [b, a]. Any type other
            // than EXPENSE or INCOME returns the list unchanged, including an empty one.
            return when (type) {
                "EXPENSE" -> {
                    categories.filter { it.type == "EXPENSE" } + categories.filter { it.type == "INCOME" }
                }
                "INCOME" -> {
                    categories.filter { it.type == "INCOME" } + categories.filter { it.type == "EXPENSE" }
                }
                else -> categories
            }
        }
    }
}
