/*
 * Shows a non-cancellable bottom sheet for picking a category from three lists: head categories,
 * sub-categories of the chosen head, and most used. setupObservers attaches an adapter to each
 * list, and picks are reported through DatePickerState or SelectionObserver. setupViews hands
 * repository data to CategoryStateObserver, which fills the adapters, and setupListeners then
 * starts the load. A pick stores the item in repository live data and runs refreshObserver, the
 * same callback reached by the back button.
 */
package app.category

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.adapters.SettingsCategoryAdapter
import app.adapters.SettingsListAdapter
import app.base.ViewBindingFragment
import androidx.core.content.ContextCompat
import app.coroutines.CoroutineLauncher
import app.dashboard.adapter.FragmentCallback
import app.budget.listeners.FunctionObserver
import app.databinding.TransactionFormBinding
import app.picker.DatePickerState
import app.payee.ui.SearchTextWatcher
import app.util.OnSuccessAdapter
import app.viewmodel.StatusUpdateCoroutine
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellemex.expensemanager.settings.model.SettingCategory
import ui.BackKeyForwarder

class CategoryListFragment(val isIncome: Boolean, val transactionType: String) : ViewBindingFragment<TransactionFormBinding>() {

    /**
     * For example, type "EXPENSE" with [I1, E1, I2] gives [E1, I1, I2]. For either of these two
     * types, items whose type is neither value are dropped, and any other type returns the list
     * unchanged.
     */
    companion object {
        // Puts categories of the requested type first, followed by those of the opposite type
        fun filterByType(type: String, categories: List<SettingCategory>): List<SettingCategory> = when (type) {
            "EXPENSE" -> categories.filter { it.type == "EXPENSE" } + categories.filter { it.type == "INCOME" }
            "INCOME" -> categories.filter { it.type == "INCOME" } + categories.filter { it.type == "EXPENSE" }
            else -> categories
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TransactionFormBinding {
        return TransactionFormBinding.inflate(inflater, container, false)
    }

    /**
     * These stay null until setupObservers creates them. CategoryStateObserver submits through
     * them with safe calls, so a result arriving earlier is dropped.
     */
    var headAdapter: SettingsListAdapter? = null
    var subAdapter: SettingsCategoryAdapter? = null
    var mostUsedAdapter: SettingsCategoryAdapter? = null
    // The head category picked in headRecycler, whose sub-categories subRecycler lists (DatePickerState kind 9).
    var headCategoryId: String? = null
    /**
     * One callback is shared by the back-press dispatcher, the dialog's key listener and
     * SelectionObserver after a pick.
     */
    val refreshObserver = FragmentCallback(this, 18)

    override fun setupObservers() {
        // Registering with this fragment as lifecycle owner ties the callback to the fragment's
        // lifecycle instead of leaving it on the activity.
        requireActivity().onBackPressedDispatcher.addCallback(this, refreshObserver)
        val headlist = SettingsListAdapter(DatePickerState(this, 9))
        binding.headRecycler.adapter = headlist
        headAdapter = headlist

        // The sub-category list reports SettingCategoryList picks through SelectionObserver kind
        // 0, and the most-used list below reports MostUsed picks through kind 1.
        val mSubAdapter = SettingsCategoryAdapter(SelectionObserver(this, 0), 2)
        binding.subRecycler.adapter = mSubAdapter
        subAdapter = mSubAdapter

        val usedAdapter = SettingsCategoryAdapter(SelectionObserver(this, 1), 1)
        binding.mostUsedRecycler.adapter = usedAdapter
        mostUsedAdapter = usedAdapter

        binding.searchInput.addTextChangedListener(SearchTextWatcher(this, 2))

        val swipe = binding.swipeRefresh
        swipe.setColorSchemeColors(ContextCompat.getColor(requireContext(), 2131099678))
        swipe.setOnRefreshListener(OnSuccessAdapter(this, 12))
    }

    override fun createDialog(): Dialog {
        return BottomSheetDialog(requireContext(), 2132082699).apply {
            behavior.state = 3
            // With dragging, outside touches and cancel all disabled, the sheet stays open until
            // code closes it.
            behavior.isDraggable = false
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Because the dialog cannot be cancelled, back key events are forwarded to
            // refreshObserver through BackKeyForwarder.
            setOnKeyListener(BackKeyForwarder(refreshObserver))
        }
    }

    override fun setupViews() {
        // confirmEvents carries a list of head categories handled by kind 0, and categoriesState
        // carries a UiState handled by kind 1.
        repository.confirmEvents.observe(viewLifecycleOwner, FunctionObserver(CategoryStateObserver(this, 0), 8))
        repository.categoriesState.observe(viewLifecycleOwner, FunctionObserver(CategoryStateObserver(this, 1), 8))
    }

    override fun setupListeners() {
        // The status coroutine runs in the repository's viewModelScope, so its lifetime follows
        // the repository rather than this fragment's view.
        with(repository) { CoroutineLauncher.launch(viewModelScope, null, StatusUpdateCoroutine(this, null), 3) }
        repository.loadBudgets()
    }

    override fun setupClickListeners() {
        // The two add buttons share one listener class and differ only by kind.
        binding.addHeadButton.setOnClickListener(CategoryListClickListener(this, 0))
        binding.addSubButton.setOnClickListener(CategoryListClickListener(this, 1))
    }
}
