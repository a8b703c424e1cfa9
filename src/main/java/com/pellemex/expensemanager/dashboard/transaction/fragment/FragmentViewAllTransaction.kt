/*
 * Shows a paged list of transaction records with income, expense and total amounts, and a bottom
 * sheet with a sort section and seven filter sections. The base fragment's hooks divide the setup:
 * createBinding checks and binds the layout, setupViews subscribes to the repository's LiveData,
 * setupObservers starts the first load and the paging scroll listener, setupListeners builds the
 * list adapter, swipe refresh and filter sheet, and setupClickListeners wires the three buttons.
 * Helper objects built from this fragment and a number read and write its public fields, such as
 * the page counters, date range, sort choice and filter adapters. The sheet and its binding exist
 * from setupListeners until onDestroyView clears them.
 */
package com.pellemex.expensemanager.dashboard.transaction.fragment

import app.adapter.ExpenseListAdapter
import app.adapter.FilterListAdapter
import app.adapter.FilterOptionAdapter
import app.adapter.MultiViewAdapter
import app.adapter.TabAdapter
import app.base.AnalyticsViewBindingFragment
import app.databinding.ListBinding
import app.databinding.SortSectionBinding
import app.dashboard.adapter.FragmentCallback
import app.budget.listeners.FunctionObserver
import app.payee.ui.DateRangeProvider
import app.payee.ui.delayedRefresh
import app.viewmodel.loadFilteredData
import app.payee.ui.PagingScrollListener
import app.payee.ui.TransactionFilterClickListener
import app.payee.ui.ViewAllTransactionCallback
import app.util.OnSuccessAdapter
import app.payee.ui2.AccountListAdapter
import app.picker.DatePickerState
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.FilterOption
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FragmentViewAllTransaction :
    AnalyticsViewBindingFragment<ListBinding>() {

    /**
     * Created once per fragment instance and set to the current time in the default time zone; it
     * is mutable, so every holder of this fragment shares the same instance.
     */
    val calendar = Calendar.getInstance()
    /**
     * Locale.US keeps the digits Western whatever the device language, so "yyyy-MM-dd" always
     * yields strings like 2024-03-07 that sort in date order.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Each of these eight labels has its own branch in showFilterSection, and "Sort" is also the
     * tab name resetSortSelection hides. Changing a label here without changing the when branch
     * sends that tab to the else branch, which shows the sort section.
     */
    val filterLabels = listOf(
        "Sort",
        "Accounts",
        "Record Saved",
        "Categories",
        "Labels",
        "Type",
        "Currencies",
        "Payment Type"
    )

    /**
     * Nine preset ranges; each pairs its display text with a DateRangeProvider built from this
     * fragment and a number from 0 to 8 in list order, so a preset's position in the list equals
     * its number.
     */
    val filterOptions = listOf(
        FilterOption("7 Days", DateRangeProvider(this, 0)),
        FilterOption("30 Days", DateRangeProvider(this, 1)),
        FilterOption("12 Weeks", DateRangeProvider(this, 2)),
        FilterOption("6 Months", DateRangeProvider(this, 3)),
        FilterOption("1 Year", DateRangeProvider(this, 4)),
        FilterOption("Today", DateRangeProvider(this, 5)),
        FilterOption("This Week", DateRangeProvider(this, 6)),
        FilterOption("This Month", DateRangeProvider(this, 7)),
        FilterOption("This Year", DateRangeProvider(this, 8))
    )

    /**
     * Same value as the initial selectedTabIndex.
     */
    val DEFAULT_TAB_INDEX = 0
    /**
     * None of these adapters is assigned in this class, so until something sets them, calls made
     * through ?. on them, such as in resetSortSelection, do nothing.
     */
    var filterAdapter: TabAdapter? = null
    var labelFilterAdapter: FilterListAdapter? = null
    var categoryFilterAdapter: ExpenseListAdapter? = null
    var typeFilterAdapter: FilterOptionAdapter? = null
    var currencyFilterAdapter: ExpenseListAdapter? = null
    var paymentFilterAdapter: FilterOptionAdapter? = null
    /**
     * Separate fields from labelFilterAdapter and accountsFilterAdapter; writing one does not
     * change the other.
     */
    var labelsFilterState: FilterListAdapter? = null
    var accountsFilterState: ExpenseListAdapter? = null

    // The names the screen's listeners use: the record-status and record-type filters, the shown
    // filter tab and the filter tabs' adapter.
    // The filter sheet keeps the record statuses in categoryFilterAdapter, the record types in
    // currencyFilterAdapter (the order the request's positions give).
    var expenseFilterAdapter: ExpenseListAdapter? by ::categoryFilterAdapter
    /**
     * Delegating to a property reference forwards both get and set, so these aliases and
     * categoryFilterAdapter and currencyFilterAdapter share the same two fields; assigning through
     * either name is seen under the other.
     */
    var recordTypeFilterAdapter: ExpenseListAdapter? by ::currencyFilterAdapter
    // The stored sort, date and filter choices the filter sheet's reset clears.
    fun getFilterPreferences() = preferenceStore
    /**
     * Starts at DEFAULT_TAB_INDEX's value; nothing in this class changes it.
     */
    var selectedTabIndex = 0
    /**
     * A getter with no backing field, so each read returns filterAdapter as it is at that moment,
     * including later reassignments; there is no setter.
     */
    val accountsFilterAdapter: TabAdapter? get() = filterAdapter

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so this may
     * only be called while attached.
     */
    fun showEmptyWarning() =
        Toast.makeText(requireContext(), getString(R.string.local_db_list_empty_warning), Toast.LENGTH_SHORT).show()

    /**
     * Zero until a loaded result sets it.
     */
    var totalPages = 0

    /**
     * One-based: the first page requested is 1.
     */
    var currentPage = 1

    /**
     * Built once per fragment instance but registered again on each view in setupListeners, tied
     * to that view's lifecycle.
     */
    val backPressedCallback = FragmentCallback(this, 5)

    var transactionAdapter: MultiViewAdapter? = null
    /**
     * A flag the paging helpers can read and write between requests.
     */
    var isLoading = false
    /**
     * Millisecond values; 0 is the initial state before any range or update is recorded.
     */
    var rangeStartMillis: Long = 0
    var rangeEndMillis: Long = 0
    var lastUpdatedMillis: Long = 0

    /**
     * Passed unchanged to both loadFilteredData calls in setupObservers.
     */
    var sortMode = 1

    // State variables to track sort selections
    var selectedSortField: String? = null
    var selectedSortDirection: String? = null
    /**
     * The empty string means no account was passed; both setupObservers and setupListeners read it
     * from the arguments.
     */
    var accountId = ""
    /**
     * Both are created in setupListeners and set back to null in onDestroyView, so between a
     * view's destruction and the next setupListeners both are null.
     */
    var filterBottomSheet: BottomSheetDialog? = null
    var filterSheetBinding: SortSectionBinding? = null

    /**
     * Assigned only in setupListeners; reading it earlier, as resetSortSelection does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sortRadioButtons: List<MaterialRadioButton>

    /**
     * Observing with viewLifecycleOwner removes each observer when the view is destroyed, so a
     * recreated view does not stack duplicate observers. A LiveData that already holds a value
     * delivers it to a new observer at once. The five callbacks carry numbers 0 to 4, and each is
     * wrapped in a FunctionObserver with the same 4.
     */
    override fun setupViews() {
        repository.headerLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(ViewAllTransactionCallback(this, 0), 4)
        )

        repository.typeLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(ViewAllTransactionCallback(this, 1), 4)
        )

        repository.noteLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(ViewAllTransactionCallback(this, 2), 4)
        )
        // A reset asked for before this view existed (a record saved in the add sheet) is already
        // this view's first load, so it is not run a second time (page 1 appended twice).
        repository.resetState.value = false
        // These two subscriptions come after resetState is cleared.
        repository.deleteEvents.observe(
            viewLifecycleOwner,
            FunctionObserver(ViewAllTransactionCallback(this, 3), 4)
        )
        repository.storeProductEvents.observe(
            viewLifecycleOwner,
            FunctionObserver(ViewAllTransactionCallback(this, 4), 4)
        )
    }

    /**
     * Runs the first load of the list and attaches paging to the scroll view.
     */
    override fun setupObservers() {
        // The base runs this before setupListeners, so the account argument is read here too; without
        // one, the unfiltered branch is taken.
        accountId = arguments?.getString("accountId") ?: ""
        // With an account id, the load is limited to that account; with an empty id, it loads with
        // sortMode alone.
        if (accountId.isNotEmpty()) {
            repository.loadFilteredData(
                sortMode = sortMode,
                accounts = listOf(accountId, accountId)
            )
        } else {
            repository.loadFilteredData(sortMode = sortMode)
        }
        // delayedRefresh runs on the IO dispatcher in a new scope that this class keeps no handle
        // to, so nothing here cancels it.
        CoroutineScope(Dispatchers.IO).launch { delayedRefresh() }

        // Paging follows the scroll changes of nsvTotal; the listener gets this fragment and the
        // number 0.
        requireBinding().nsvTotal.setOnScrollChangeListener(
            PagingScrollListener(
                this, 0
            )
        )

    }

    /**
     * Looks up each required child in a fixed order and stops at the first one missing, then
     * throws with that view's resource name. Two layouts and four text views are only checked for
     * presence and are not passed to ListBinding.
     */
    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?,
    ): ListBinding {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val root = inflater.inflate(R.layout.list, container, false)

        // A val with no initial value: each failing branch assigns it exactly once, and the only
        // normal exit is the return inside the last check.
        val missingId: Int
        val btnFilter = ViewBindings.findChildViewById<MaterialButton>(root, R.id.btnFilter)
        if (btnFilter == null) {
            missingId = R.id.btnFilter
        } else {
            if (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clBottomNav) == null) {
                missingId = R.id.clBottomNav
            } else {
                if (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clFilterPills) == null) {
                    missingId = R.id.clFilterPills
                } else {
                    val ivHome = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivHome)
                    if (ivHome == null) {
                        missingId = R.id.ivHome
                    } else {
                        val ivStats = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivStats)
                        if (ivStats == null) {
                            missingId = R.id.ivStats
                        } else {
                            val llTotalContainer =
                                ViewBindings.findChildViewById<LinearLayout>(root, R.id.llTotalContainer)
                            if (llTotalContainer == null) {
                                missingId = R.id.llTotalContainer
                            } else {
                                val nsvTotal = ViewBindings.findChildViewById<NestedScrollView>(root, R.id.nsvTotal)
                                if (nsvTotal == null) {
                                    missingId = R.id.nsvTotal
                                } else {
                                    // Some ids here are literal integers rather than R.id fields,
                                    // so they name the intended views only as long as the
                                    // generated resource ids keep these values.
                                    val rvTransactions =
                                        ViewBindings.findChildViewById<RecyclerView>(root, 2131362944)
                                    if (rvTransactions == null) {
                                        missingId = 2131362944
                                    } else {
                                        val swipeRefresh =
                                            ViewBindings.findChildViewById<SwipeRefreshLayout>(root, 2131363038)
                                        if (swipeRefresh == null) {
                                            missingId = 2131363038
                                        } else {
                                            if (ViewBindings.findChildViewById<AppCompatTextView>(
                                                    root,
                                                    2131363132
                                                ) == null
                                            ) {
                                                missingId = 2131363132
                                            } else {
                                                val tvIncomeAmount =
                                                    ViewBindings.findChildViewById<AppCompatTextView>(root, 2131363133)
                                                if (tvIncomeAmount == null) {
                                                    missingId = 2131363133
                                                } else {
                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(
                                                            root,
                                                            2131363253
                                                        ) == null
                                                    ) {
                                                        missingId = 2131363253
                                                    } else {
                                                        val tvExpenseAmount =
                                                            ViewBindings.findChildViewById<AppCompatTextView>(
                                                                root,
                                                                2131363254
                                                            )
                                                        if (tvExpenseAmount == null) {
                                                            missingId = 2131363254
                                                        } else {
                                                            if (ViewBindings.findChildViewById<AppCompatTextView>(
                                                                    root,
                                                                    2131363279
                                                                ) == null
                                                            ) {
                                                                missingId = 2131363279
                                                            } else {
                                                                val tvTotalAmount =
                                                                    ViewBindings.findChildViewById<AppCompatTextView>(
                                                                        root,
                                                                        2131363280
                                                                    )
                                                                if (tvTotalAmount == null) {
                                                                    missingId = 2131363280
                                                                } else {
                                                                    // Unlike the checks before it, this test is for
                                                                    // presence: a found view returns the binding, and
                                                                    // only its absence falls through to set missingId.
                                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(
                                                                            root,
                                                                            2131363418
                                                                        ) != null
                                                                    ) {
                                                                        // The cast requires the layout's root to be a
                                                                        // ConstraintLayout; any other root type throws
                                                                        // ClassCastException here.
                                                                        return ListBinding(
                                                                            root as ConstraintLayout,
                                                                            btnFilter,
                                                                            ivHome,
                                                                            ivStats,
                                                                            llTotalContainer,
                                                                            nsvTotal,
                                                                            rvTransactions,
                                                                            swipeRefresh,
                                                                            tvIncomeAmount,
                                                                            tvExpenseAmount,
                                                                            tvTotalAmount
                                                                        )
                                                                    }
                                                                    missingId = 2131363418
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
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into a "package:type/name" string for the message; it
        // throws Resources.NotFoundException for an id that has no resource.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Dismissing before super.onDestroyView closes the sheet's window while its host view
        // still exists; nulling both fields then drops the references to the old sheet and its
        // binding.
        filterBottomSheet?.dismiss()
        filterBottomSheet = null
        filterSheetBinding = null
        super.onDestroyView()
    }

    override fun setupListeners() {
        // Passing the view as LifecycleOwner makes the dispatcher remove this callback when
        // the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        // Read again here, giving the same value setupObservers read from the same arguments.
        accountId = arguments?.getString("accountId") ?: ""

        requireBinding().tvTotalAmount.isSelected = true
        requireBinding().tvExpenseAmount.isSelected = true
        requireBinding().tvIncomeAmount.isSelected = true
        // Each new view gets a new adapter, so items shown before the view was destroyed are not
        // carried over.
        requireBinding().rvTransactions.layoutManager = LinearLayoutManager(context)
        transactionAdapter = MultiViewAdapter()
        requireBinding().rvTransactions.adapter = transactionAdapter
        // The user id is set on the adapter right after it is attached, before any item is bound.
        transactionAdapter?.uId = preferenceStore.getUserId()
        // Both handlers are built from this fragment and a number, like the other helpers in this
        // class.
        transactionAdapter?.listener = AccountListAdapter(this, 2)
        transactionAdapter?.onDashboardTransactionLongClickListener = DatePickerState(this, 3)
        requireBinding().swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.main
            )
        )
        // A pull-down on the list calls OnSuccessAdapter built with this fragment and the number
        // 3.
        requireBinding().swipeRefresh.setOnRefreshListener(
            OnSuccessAdapter(this, 3)
        )

        // Initialize single filter bottom sheet with shared layout
        filterSheetBinding = SortSectionBinding.inflate(layoutInflater)
        // One sheet serves every filter tab; showFilterSection switches which section inside it is
        // visible.
        filterBottomSheet = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        filterBottomSheet?.setContentView(filterSheetBinding?.root as ConstraintLayout)
        // With dragging off and outside taps ignored, only the back key (cancelable is true) or
        // code such as onDestroyView closes the sheet.
        filterBottomSheet?.behavior?.isDraggable = false
        filterBottomSheet?.setCanceledOnTouchOutside(false)
        filterBottomSheet?.setCancelable(true)

        // Casting a null to the non-null MaterialRadioButton throws NullPointerException, so the
        // sort section must contain all nine radio buttons.
        sortRadioButtons = listOf(
            filterSheetBinding?.sortSection?.currencies as MaterialRadioButton,
            filterSheetBinding?.sortSection?.accounts as MaterialRadioButton,
            filterSheetBinding?.sortSection?.sortOption as MaterialRadioButton,
            filterSheetBinding?.sortSection?.categories as MaterialRadioButton,
            filterSheetBinding?.sortSection?.filterTabs as MaterialRadioButton,
            filterSheetBinding?.sortSection?.types as MaterialRadioButton,
            filterSheetBinding?.sortSection?.paymentTypes as MaterialRadioButton,
            filterSheetBinding?.sortSection?.labels as MaterialRadioButton,
            filterSheetBinding?.sortSection?.recordSaved as MaterialRadioButton
        )
    }

    /**
     * The three buttons use one listener class, told apart by the numbers 0, 1 and 2.
     */
    override fun setupClickListeners() {
        requireBinding().ivHome.setOnClickListener(
            TransactionFilterClickListener(
                this, 0
            )
        )
        requireBinding().btnFilter.setOnClickListener(
            TransactionFilterClickListener(
                this, 1
            )
        )
        requireBinding().ivStats.setOnClickListener(
            TransactionFilterClickListener(
                this, 2
            )
        )
    }

    // Helper functions for UI state management
    fun resetSortSelection() {
        // Needs setupListeners to have run first, because sortRadioButtons is lateinit.
        sortRadioButtons.forEach { it.isChecked = false }
        // Hides the "Sort" tab in the sheet's filterTabs only when filterAdapter is set; with a
        // null adapter this line does nothing.
        filterAdapter?.setTabVisible("Sort", false, filterSheetBinding?.filterTabs)
        // The summary text is both hidden and emptied, so showing it again later does not bring
        // back the old choice.
        filterSheetBinding?.sortSection?.selectedSortText?.visibility = View.GONE
        filterSheetBinding?.sortSection?.selectedSortText?.text = ""
        selectedSortField = null
        selectedSortDirection = null
    }

    /**
     * Each branch makes exactly one of the eight sections VISIBLE and sets the other seven to
     * GONE, so hidden sections take no space. The order of the assignments within a branch does
     * not matter.
     */
    fun showFilterSection(filter: String) {
        // Labels are matched exactly and case-sensitively; "sort", an unknown label or a mistyped
        // one goes to the else branch.
        when (filter) {
            "Sort" -> {
                filterSheetBinding?.sortSection?.root?.visibility = View.VISIBLE
                filterSheetBinding?.accounts?.root?.visibility = View.GONE
                filterSheetBinding?.recordSaved?.root?.visibility = View.GONE
                filterSheetBinding?.labels?.root?.visibility = View.GONE
                filterSheetBinding?.types?.root?.visibility = View.GONE
                filterSheetBinding?.currencies?.root?.visibility = View.GONE
                filterSheetBinding?.paymentTypes?.root?.visibility = View.GONE
                filterSheetBinding?.categories?.root?.visibility = View.GONE
            }

            "Labels" -> {
                filterSheetBinding?.labels?.root?.visibility = View.VISIBLE
                filterSheetBinding?.recordSaved?.root?.visibility = View.GONE
                filterSheetBinding?.sortSection?.root?.visibility = View.GONE
                filterSheetBinding?.accounts?.root?.visibility = View.GONE
                filterSheetBinding?.types?.root?.visibility = View.GONE
                filterSheetBinding?.currencies?.root?.visibility = View.GONE
                filterSheetBinding?.paymentTypes?.root?.visibility = View.GONE
                filterSheetBinding?.categories?.root?.visibility = View.GONE
            }

            "Accounts" -> {
                filterSheetBinding?.accounts?.root?.visibility = View.VISIBLE
                filterSheetBinding?.sortSection?.root?.visibility = View.GONE
                filterSheetBinding?.recordSaved?.root?.visibility = View.GONE
                filterSheetBinding?.labels?.root?.visibility = View.GONE
                filterSheetBinding?.types?.root?.visibility = View.GONE
                filterSheetBinding?.currencies?.root?.visibility = View.GONE
                filterSheetBinding?.paymentTypes?.root?.visibility = View.GONE
                filterSheetBinding?.categories?.root?.visibility = View.GONE
            }

            "Type" -> {
                filterSheetBinding?.types?.root?.visibility = View.VISIBLE
                filterSheetBinding?.labels?.root?.visibility = View.GONE
                filterSheetBinding?.recordSaved?.root?.visibility = View.GONE
                filterSheetBinding?.sortSection?.root?.visibility = View.GONE
                filterSheetBinding?.accounts?.root?.visibility = View.GONE
                filterSheetBinding?.currencies?.root?.visibility = View.GONE
                filterSheetBinding?.paymentTypes?.root?.visibility = View.GONE
                filterSheetBinding?.categories?.root?.visibility = View.GONE
            }

            "Categories" -> {
                filterSheetBinding?.categories?.root?.visibility = View.VISIBLE
                filterSheetBinding?.sortSection?.root?.visibility = View.GONE
                filterSheetBinding?.accounts?.root?.visibility = View.GONE
                filterSheetBinding?.recordSaved?.root?.visibility = View.GONE
                filterSheetBinding?.labels?.root?.visibility = View.GONE
                filterSheetBinding?.types?.root?.visibility = View.GONE
                filterSheetBinding?.currencies?.root?.visibility = View.GONE
                filterSheetBinding?.paymentTypes?.root?.visibility = View.GONE
            }

            "Currencies" -> {
                filterSheetBinding?.currencies?.root?.visibility = View.VISIBLE
                filterSheetBinding?.types?.root?.visibility = View.GONE
                filterSheetBinding?.labels?.root?.visibility = View.GONE
                filterSheetBinding?.recordSaved?.root?.visibility = View.GONE
                filterSheetBinding?.sortSection?.root?.visibility = View.GONE
                filterSheetBinding?.accounts?.root?.visibility = View.GONE
                filterSheetBinding?.paymentTypes?.root?.visibility = View.GONE
                filterSheetBinding?.categories?.root?.visibility = View.GONE
            }

            "Payment Type" -> {
                filterSheetBinding?.paymentTypes?.root?.visibility = View.VISIBLE
                filterSheetBinding?.currencies?.root?.visibility = View.GONE
                filterSheetBinding?.types?.root?.visibility = View.GONE
                filterSheetBinding?.labels?.root?.visibility = View.GONE
                filterSheetBinding?.recordSaved?.root?.visibility = View.GONE
                filterSheetBinding?.sortSection?.root?.visibility = View.GONE
                filterSheetBinding?.accounts?.root?.visibility = View.GONE
                filterSheetBinding?.categories?.root?.visibility = View.GONE
            }

            "Record Saved" -> {
                filterSheetBinding?.recordSaved?.root?.visibility = View.VISIBLE
                filterSheetBinding?.sortSection?.root?.visibility = View.GONE
                filterSheetBinding?.accounts?.root?.visibility = View.GONE
                filterSheetBinding?.labels?.root?.visibility = View.GONE
                filterSheetBinding?.types?.root?.visibility = View.GONE
                filterSheetBinding?.currencies?.root?.visibility = View.GONE
                filterSheetBinding?.paymentTypes?.root?.visibility = View.GONE
                filterSheetBinding?.categories?.root?.visibility = View.GONE
            }

            else -> {
                // Same result as the "Sort" branch: an unmatched label shows the sort section.
                filterSheetBinding?.sortSection?.root?.visibility = View.VISIBLE
                filterSheetBinding?.accounts?.root?.visibility = View.GONE
                filterSheetBinding?.recordSaved?.root?.visibility = View.GONE
                filterSheetBinding?.labels?.root?.visibility = View.GONE
                filterSheetBinding?.types?.root?.visibility = View.GONE
                filterSheetBinding?.currencies?.root?.visibility = View.GONE
                filterSheetBinding?.paymentTypes?.root?.visibility = View.GONE
                filterSheetBinding?.categories?.root?.visibility = View.GONE
            }
        }
    }

}
