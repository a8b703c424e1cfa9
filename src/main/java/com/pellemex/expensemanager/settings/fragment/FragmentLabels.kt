/*
 * Shows a searchable, refreshable list of labels on a search-screen layout. setupObservers asks
 * the repository to prefetch and load labels, and the two LiveData observers registered in
 * setupViews receive the resulting events and label state. showLabels rebuilds the RecyclerView
 * adapter from whatever list it is given. Search input, swipe refresh and the three icons forward
 * their events to handler objects that hold this fragment. The fragment itself keeps only the
 * label type from its arguments, the back callback and the current adapter.
 */
package com.pellemex.expensemanager.settings.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ExpenseListAdapter
import app.base.AnalyticsViewBindingFragment
import androidx.core.content.ContextCompat
import app.databinding.SearchScreenBinding
import app.payee.ui.CallbackHandler
import app.payee.ui.SearchTextWatcher
import app.budget.listeners.FunctionObserver
import app.profile.BackPressCallback
import app.settings.handlers.LabelsClickListener
import app.settings.handlers.LabelsObserver
import com.pellemex.expensemanager.settings.model.LabelItem
import app.settings.handlers.RefreshListener
import app.viewmodel.PrefetchCoroutine
import com.pellemex.expensemanager.R
import kotlinx.coroutines.launch

class FragmentLabels : AnalyticsViewBindingFragment<SearchScreenBinding>() {

    var labelType: String = ""

    val backCallback = BackPressCallback(this, 18)
    var labelAdapter: ExpenseListAdapter? = null

    override fun setupViews() {
        // Observe the labels cached in Room (PrefetchCoroutine)
        repository.dialogEvents.observe(
            viewLifecycleOwner, FunctionObserver(LabelsObserver(this, 0), 14)
        )

        // Observe list of labels
        repository.labelsState.observe(
            viewLifecycleOwner, FunctionObserver(LabelsObserver(this, 1), 14)
        )
    }

    override fun setupObservers() {
        // Fetch labels when screen is loaded
        repository.apply {
            // Inside apply, this is the repository, so the prefetch coroutine receives it and runs
            // in its viewModelScope, which cancels the coroutine when that ViewModel is cleared;
            // launch returns at once, so loadLabels below does not wait for the prefetch to
            // finish.
            viewModelScope.launch(block = PrefetchCoroutine(this, null))
            loadLabels()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SearchScreenBinding {
        return SearchScreenBinding.inflate(inflater, container, false)
    }

    override fun setupListeners() {
        // Handle back navigation
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // Get label type from arguments
        labelType = arguments?.getString("labelType", "") ?: ""

        // Inside this block this is the binding, so the watcher and handlers are given
        // this@FragmentLabels to reach the fragment.
        requireBinding().apply {
            // Listen for search input change
            searchInput.addTextChangedListener(SearchTextWatcher(this@FragmentLabels, 10))

            // Configure swipe to refresh color
            val typedArray = intArrayOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            refreshLayout.setColorSchemeColors(*typedArray)

            // Handle refresh layout
            refreshLayout.setOnRefreshListener(RefreshListener(this@FragmentLabels, 3))
        }
    }

    override fun setupClickListeners() {
        requireBinding().apply {
            clearIcon.setOnClickListener(LabelsClickListener(this@FragmentLabels, 0))

            submitButton.setOnClickListener(LabelsClickListener(this@FragmentLabels, 1))

            searchIcon.setOnClickListener(LabelsClickListener(this@FragmentLabels, 2))
        }
    }

    /**
     * Each call builds a new adapter and layout manager, replacing whatever list was shown before;
     * the cast assumes every element is a LabelItem.
     */
    fun showLabels(labels: List<*>) {

        // Initialize adapter
        labelAdapter = ExpenseListAdapter(labels as List<LabelItem>, CallbackHandler(this, 12))

        // Attach adapter to RecyclerView
        requireBinding().resultList.apply {
            layoutManager = LinearLayoutManager(this@FragmentLabels.context)
            adapter = labelAdapter
        }

        // Show the empty state when the adapter has no items
        val empty = (labelAdapter?.selection as List<*>?)?.size == 0
        // If selection is null, the comparison is false and the empty state stays hidden; a
        // selection of size 0 shows it, and a selection of size 3 hides it.
        requireBinding().emptyState.visibility = if (empty) View.VISIBLE else View.GONE
    }
}
