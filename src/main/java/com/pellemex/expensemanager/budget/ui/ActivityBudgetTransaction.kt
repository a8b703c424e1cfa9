/*
 * Shows the transactions of one budget, whose id arrives in the "budgetId" intent extra, in a
 * vertical list fed by a MultiTypeAdapter and paged as the outer scroll view moves. setupViews
 * must run before afterSetup, because afterSetup loads by budgetId, which only setupViews fills
 * in, and setupViews also builds the filter bottom sheet from a SortSectionBinding. The sheet's
 * sort radio buttons, the date range and the Sort tab marker are shared state that
 * resetDateFilter, resetSortSelection and updateFilterUi keep in step. showSection swaps which of
 * the sheet's five panels is visible.
 */
package com.pellemex.expensemanager.budget.ui

import app.adapter.FilterListAdapter
import app.adapter.FilterOptionAdapter
import app.adapter.TabAdapter

import app.adapter2.MultiTypeAdapter

import app.payee.ui.PagingScrollListener

import app.databinding.ScrollDetailBinding
import app.databinding.SortSectionBinding

import app.budget.filter.BackPressCallback
import app.budget.filter.DialogTextFunction
import app.budget.filter.BudgetFilterClickListener
import app.budget.filter.DateRangeProvider

import app.budget.listeners.FunctionObserver

import app.ui.dispatch.DispatchHandler
import app.viewmodel.WalletViewModel

import android.content.DialogInterface
import android.view.View

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.radiobutton.MaterialRadioButton
import com.pellemex.expensemanager.base.BaseActivity
import com.pellemex.expensemanager.dashboard.model.FilterOption

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ActivityBudgetTransaction : BaseActivity<ScrollDetailBinding>() {

    /**
     * Assigned at the end of setupViews, so resetSortSelection before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sortRadioButtons: List<MaterialRadioButton>
    var selectedFilterId: String? = null
    var selectedFilterName: String? = null
    /**
     * Stays empty until setupViews reads the extra, and stays empty if the extra is missing.
     */
    var budgetId: String = ""
    var transactionAdapter: MultiTypeAdapter? = null
    /**
     * Not assigned in this class; while it is null, every setTabVisible call made through it is
     * skipped.
     */
    var tabAdapter: TabAdapter? = null
    var primaryFilterAdapter: FilterListAdapter? = null
    var secondaryFilterAdapter: FilterListAdapter? = null
    var optionAdapter: FilterOptionAdapter? = null
    var secondOptionAdapter: FilterOptionAdapter? = null
    var sortBinding: SortSectionBinding? = null
    var bottomSheet: BottomSheetDialog? = null
    var selectedTab: Int = 0
    // The date range of the filter ("custom" when picked in the date-range picker), applied by the
    // filter sheet's apply button.
    var filterType: String? = null
    var startDate: String? = null
    var endDate: String? = null
    // The names the date-range picker and the sheet's show listener use for the members above.
    var startDateText: String? by this::startDate
    var endDateText: String? by this::endDate
    /**
     * Read-only aliases that return the current sheet binding and dialog, both null until
     * setupViews runs.
     */
    val dateRangeBinding: SortSectionBinding? get() = sortBinding
    val bottomSheetDialog: BottomSheetDialog? get() = bottomSheet
    /**
     * Captured once when the activity is constructed.
     */
    val calendar = Calendar.getInstance()
    /**
     * Locale.US keeps the digits ASCII whatever the device locale is.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * The same five names that showSection handles; "Sort" is also the tab key passed to
     * setTabVisible.
     */
    val sectionNames = listOf("Sort", "Accounts", "Categories", "Labels", "Currencies")

    /**
     * The index given to each provider is not its place in the list: the first entry gets 3, while
     * "This Week", the seventh, gets 0, so reordering entries keeps each label's index.
     */
    val filterOptions = listOf(
        FilterOption("7 Days", DateRangeProvider(this, 3)),
        FilterOption("30 Days", DateRangeProvider(this, 4)),
        FilterOption("12 Weeks", DateRangeProvider(this, 5)),
        FilterOption("6 Months", DateRangeProvider(this, 6)),
        FilterOption("1 Year", DateRangeProvider(this, 7)),
        FilterOption("Today", DateRangeProvider(this, 8)),
        FilterOption("This Week", DateRangeProvider(this, 0)),
        FilterOption("This Month", DateRangeProvider(this, 1)),
        FilterOption("This Year", DateRangeProvider(this, 2))
    )

    /**
     * Registered in setupViews with this activity as its lifecycle owner.
     */
    val backPressCallback = BackPressCallback(this, 1)

    override fun inflateBinding() = ScrollDetailBinding.inflate(layoutInflater, null, false)
    override fun afterSetup() {
        // Relies on budgetId having been set in setupViews; an empty id is passed as it is.
        WalletViewModel.loadByKey(viewModel, budgetId)
        viewModel.loadSettings()
    }

    override fun setupViews() {
        // Edge-to-edge layout with the given system bar colors
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.light(
                ContextCompat.getColor(this@ActivityBudgetTransaction, 2131099683),
                ContextCompat.getColor(this@ActivityBudgetTransaction, 2131099683)
            )
        )
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, DispatchHandler(5))
        // A missing extra becomes an empty string rather than null.
        val tableId = intent.getStringExtra("budgetId") ?: ""
        this.budgetId = tableId
        onBackPressedDispatcher.addCallback(this@ActivityBudgetTransaction, backPressCallback)
        binding.thirdLabel.isSelected = true
        binding.secondLabel.isSelected = true
        binding.firstLabel.isSelected = true
        binding.list.layoutManager = LinearLayoutManager(this@ActivityBudgetTransaction, RecyclerView.VERTICAL, false)
        // The adapter is built with the user id taken from prefs.
        transactionAdapter = MultiTypeAdapter(prefs.getUserId())
        binding.list.adapter = transactionAdapter
        // Paging follows the scroll view's scroll changes, not the RecyclerView's own scrolling.
        binding.scroll.setOnScrollChangeListener(PagingScrollListener(this@ActivityBudgetTransaction, 1))
        sortBinding = SortSectionBinding.inflate(layoutInflater)
        val bottomSheetLocal = BottomSheetDialog(this@ActivityBudgetTransaction, 2132082699)
        bottomSheet = bottomSheetLocal
        // The binding was just assigned above, so the non-null assertion cannot fail here.
        bottomSheetLocal.setContentView(sortBinding!!.root)
        // The sheet cannot be dragged, and touches outside it leave it open, but it stays
        // cancelable.
        bottomSheetLocal.behavior.isDraggable = false
        bottomSheetLocal.setCanceledOnTouchOutside(false)
        bottomSheetLocal.setCancelable(true)
        // Collects the nine sort radio buttons so resetSortSelection can uncheck them together.
        val sortRadioButtons = sortBinding?.sortContent?.let { content ->
            listOf(
                content.option1, content.option2, content.option3, content.option4, content.option5,
                content.option6, content.option7, content.option8, content.option9
            )
        }!!
        // The local of the same name shadows the field, hence the qualified assignment.
        this@ActivityBudgetTransaction.sortRadioButtons = sortRadioButtons
    }

    override fun setupClickListeners() {
        binding.firstIcon.setOnClickListener(BudgetFilterClickListener(this@ActivityBudgetTransaction, 0))
        binding.secondIcon.setOnClickListener(BudgetFilterClickListener(this@ActivityBudgetTransaction, 1))
    }

    override fun observeData() {
        // Both observers are tied to this activity's lifecycle, so updates arrive only while it is
        // started and stop when it is destroyed.
        viewModel.getTypeLiveData().observe(this, FunctionObserver(DialogTextFunction(this@ActivityBudgetTransaction, 3), 22))
        viewModel.getTransactionsLiveData().observe(this, FunctionObserver(DialogTextFunction(this@ActivityBudgetTransaction, 6), 22))
    }

    // Clears the chosen sort option and its label
    fun resetSortSelection() {
        // Unchecks all nine buttons, leaving no sort option chosen.
        sortRadioButtons.forEach { it.isChecked = false }
        // Hides the Sort tab marker, which updateFilterUi shows again once both dates are set.
        tabAdapter?.setTabVisible("Sort", false, sortBinding?.option5)
        // Hides the label and empties its text, so a stale range is not shown when the sheet
        // reopens.
        sortBinding?.sortContent?.selectedLabel?.let { it.visibility = View.GONE }
        sortBinding?.sortContent?.selectedLabel?.let { it.text = "" }
        // Drops the remembered selection so nothing of the previous choice carries over.
        selectedFilterId = null
        selectedFilterName = null
    }

    // Clears the date range of the filter together with the sort choice
    fun resetDateFilter() {
        // The dates are cleared before resetSortSelection runs, so the range and the sort choice
        // are reset together.
        filterType = null
        startDate = null
        endDate = null
        resetSortSelection()
    }

    // Marks the Sort tab and shows the picked date range as its selection
    fun updateFilterUi() {
        // The marker shows only when both dates are non-null; with only startDate set it stays
        // hidden.
        tabAdapter?.setTabVisible("Sort", startDate != null && endDate != null, sortBinding?.option5)
        // The label is made visible whenever the binding exists and shows the two dates joined by
        // " - ".
        sortBinding?.sortContent?.selectedLabel?.let {
            it.visibility = View.VISIBLE
            it.text = "$startDate - $endDate"
        }
    }

    // Opens the filter sheet fully expanded
    fun expandBottomSheet(dialogInterface: DialogInterface) {
        (dialogInterface as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // Shows the panel of the given section and hides the others
    fun showSection(sectionName: String) {
        // Exactly one of five panels is made visible in each branch, and any name not listed falls
        // to else, which matches "Sort"; sortBinding.option1 and similar are panels of the sheet,
        // not the radio buttons in sortContent.
        when (sectionName) {
            "Sort" -> {
                // Sort shows sortContent; the other branches map Accounts to option2, Labels to
                // option8, Categories to option4 and Currencies to option1.
                sortBinding?.sortContent?.root?.visibility = View.VISIBLE
                sortBinding?.option2?.root?.visibility = View.GONE
                sortBinding?.option8?.root?.visibility = View.GONE
                sortBinding?.option1?.root?.visibility = View.GONE
                sortBinding?.option4?.root?.visibility = View.GONE
            }

            "Accounts" -> {
                sortBinding?.option2?.root?.visibility = View.VISIBLE
                sortBinding?.sortContent?.root?.visibility = View.GONE
                sortBinding?.option8?.root?.visibility = View.GONE
                sortBinding?.option1?.root?.visibility = View.GONE
                sortBinding?.option4?.root?.visibility = View.GONE
            }

            "Labels" -> {
                sortBinding?.option8?.root?.visibility = View.VISIBLE
                sortBinding?.sortContent?.root?.visibility = View.GONE
                sortBinding?.option2?.root?.visibility = View.GONE
                sortBinding?.option1?.root?.visibility = View.GONE
                sortBinding?.option4?.root?.visibility = View.GONE
            }

            "Categories" -> {
                sortBinding?.option4?.root?.visibility = View.VISIBLE
                sortBinding?.sortContent?.root?.visibility = View.GONE
                sortBinding?.option2?.root?.visibility = View.GONE
                sortBinding?.option8?.root?.visibility = View.GONE
                sortBinding?.option1?.root?.visibility = View.GONE

            }

            "Currencies" -> {
                sortBinding?.option1?.root?.visibility = View.VISIBLE
                sortBinding?.option8?.root?.visibility = View.GONE
                sortBinding?.sortContent?.root?.visibility = View.GONE
                sortBinding?.option2?.root?.visibility = View.GONE
                sortBinding?.option4?.root?.visibility = View.GONE
            }

            else -> {
                sortBinding?.sortContent?.root?.visibility = View.VISIBLE
                sortBinding?.option2?.root?.visibility = View.GONE
                sortBinding?.option8?.root?.visibility = View.GONE
                sortBinding?.option1?.root?.visibility = View.GONE
                sortBinding?.option4?.root?.visibility = View.GONE
            }
        }

    }

    companion object {
        const val NO_FLAG = 0
        const val defaultIndex = 0
    }
}
