/*
 * Shows an income and expense report, plus a bottom-sheet dialog for choosing a date range,
 * accounts and labels. The repository's report data reaches showReport, which splits categories by
 * the sign of their amounts, sums them and fills the totals and the two category lists; errors and
 * empty results go to ReportFragmentHandler. setupListeners must run before the sheet is used,
 * since it builds sheetBinding, the dialog and the sort radio button list that clearFilters and
 * the back callback rely on. The date-range options, selectedSort and selectedFilter share one
 * Calendar and one date format, and updateSectionVisibility switches which sheet section shows.
 */
package com.pellemex.expensemanager.dashboard.statistics

import app.adapter.FilterListAdapter
import app.adapter.FilterOptionAdapter
import app.adapter.TabAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.AnalyticsViewBindingFragment
import com.google.android.material.radiobutton.MaterialRadioButton
import com.pellemex.expensemanager.dashboard.model.FilterOption
import com.pellemex.expensemanager.dashboard.model.Report
import com.pellemex.expensemanager.dashboard.model.ReportCategory
import app.databinding.ReportBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.absoluteValue
import app.dashboard.report.ReportCategoryAdapter
import app.dashboard.report.ReportClickHandler
import app.dashboard.report.ReportFragmentHandler
import app.databinding.AmountSectionBinding
import formatting.formatWholeAmount

class FragmentReport : AnalyticsViewBindingFragment<ReportBinding>() {
    private lateinit var sortFilter: FilterOptionAdapter
    private lateinit var accountsFilter: FilterListAdapter
    /**
     * Tab list for the sheet; the back callback and clearFilters use it to set the Sort tab's
     * state, and both skip that step while it is null.
     */
    var sectionSelector: TabAdapter? = null
    // The names this screen's handlers use for the account and label filter lists and the tab.
    var accountAdapter: FilterListAdapter? = null
    var labelAdapter: FilterOptionAdapter? = null
    var selectedFilterIndex = 0
    /**
     * Read-only alias that returns the current accountAdapter, null included.
     */
    val filterStore: FilterListAdapter? get() = accountAdapter
    /**
     * Filled by setupListeners in the same order as filterOptions, so index i of both refers to
     * the same range; clearFilters throws if called before that assignment.
     */
    lateinit var sortRadioButtons: List<MaterialRadioButton?>
    /**
     * Start date of the chosen range as yyyy-MM-dd, set by selectDateRange and reset to null by
     * clearFilters.
     */
    var selectedSort: String? = null
    /**
     * End date (today) of the chosen range in the same format; null when no range is chosen.
     */
    var selectedFilter: String? = null
    /**
     * Held from setupListeners until onDestroyView; every access goes through a safe call because
     * it is null outside that window.
     */
    var sheetBinding: AmountSectionBinding? = null
    var bottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    private var filterIndex = 0
    /**
     * Shared by every selectDateRange call; it is reset to the current time on each call, so
     * earlier adjustments never carry over.
     */
    val calendar: Calendar = Calendar.getInstance()

    /**
     * Locale.US keeps the digits and separators of the yyyy-MM-dd strings fixed whatever the
     * device locale is.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * These titles are the keys updateSectionVisibility matches on; any other string falls back to
     * the Sort section.
     */
    val sectionTitles = listOf("Sort", "Accounts", "Labels")
    /**
     * Each option's action returns a (start, end) pair where end is today and start is today moved
     * by the given step. For example, "7 Days" moves the day of year back 7, so on day 50 the
     * start is day 43 and the end day 50; "Today" leaves the calendar as is, so start equals end.
     * "This Week" uses the calendar's locale-dependent first day of week, and "This Month" and
     * "This Year" jump to day 1.
     */
    val filterOptions = listOf(
        FilterOption("7 Days") { selectDateRange { add(Calendar.DAY_OF_YEAR, -7) } },
        FilterOption("30 Days") { selectDateRange { add(Calendar.DAY_OF_YEAR, -30) } },
        FilterOption("12 Weeks") { selectDateRange { add(Calendar.WEEK_OF_YEAR, -12) } },
        FilterOption("6 Months") { selectDateRange { add(Calendar.MONTH, -6) } },
        FilterOption("1 Year") { selectDateRange { add(Calendar.YEAR, -1) } },
        FilterOption("Today") { selectDateRange { } },
        FilterOption("This Week") { selectDateRange { set(Calendar.DAY_OF_WEEK, firstDayOfWeek) } },
        FilterOption("This Month") { selectDateRange { set(Calendar.DAY_OF_MONTH, 1) } },
        FilterOption("This Year") { selectDateRange { set(Calendar.DAY_OF_YEAR, 1) } }
    )

    override fun setupViews() {
        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered afresh for each new view.
        repository.reportData.observe(
            viewLifecycleOwner
        ) {
            showReport(
                it
            )
        }

        repository.errorData.observe(
            viewLifecycleOwner
        ) {
            // Errors are handed to a ReportFragmentHandler built with this fragment and code 1; a
            // new handler is created for each emission.
            ReportFragmentHandler(this, 1)(it)
        }

        repository.loadingState.observe(
            viewLifecycleOwner
        ) {
        }

        repository.emptyState.observe(
            viewLifecycleOwner
        ) {
            // Empty-state emissions go through the same handler type with code 3.
            ReportFragmentHandler(this, 3)(it)
        }
    }

    override fun setupObservers() {
        // Starts the load whose results arrive through the observers registered in setupViews.
        repository.loadReport()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReportBinding = ReportBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        // Dismissing before dropping the reference keeps the dialog window from outliving the
        // view; nulling both lets them be collected with it.
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        sheetBinding = null
        super.onDestroyView()
    }

    /**
     * Created with the fragment and enabled from the start; it is only attached to the dispatcher
     * in setupListeners.
     */
    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // This branch runs only while the sheet dialog is showing; otherwise back returns to
            // the previous screen.
            if (bottomSheetDialog?.isShowing == true) {
                // Sort section showing: back closes the sheet.
                if (sheetBinding?.sortSection?.root?.visibility == View.VISIBLE) {
                    bottomSheetDialog?.let {
                        it.dismiss()
                    }
                } else if (sheetBinding?.sortSection?.root?.visibility == View.GONE &&
                    sheetBinding?.accountsSection?.root?.visibility == View.GONE &&
                    sheetBinding?.labelsSection?.root?.visibility == View.GONE
                ) {
                    // No section visible: restore Sort without touching the tabs.
                    updateSectionVisibility("Sort")
                } else if (sheetBinding?.sortSection?.root?.visibility == View.GONE &&
                    sheetBinding?.accountsSection?.root?.visibility == View.VISIBLE
                ) {
                    // From Accounts or Labels, back returns to Sort and marks the Sort tab, so a
                    // second press closes the sheet. If Sort is neither VISIBLE nor GONE, no
                    // branch matches and the press does nothing.
                    updateSectionVisibility("Sort")
                    sheetBinding?.tabRecycler?.let {
                        sectionSelector?.setTabVisibility(
                            "Sort",
                            true,
                            it
                        )
                    }
                } else if (sheetBinding?.sortSection?.root?.visibility == View.GONE &&
                    sheetBinding?.labelsSection?.root?.visibility == View.VISIBLE
                ) {
                    updateSectionVisibility("Sort")
                    sheetBinding?.tabRecycler?.let {
                        sectionSelector?.setTabVisibility(
                            "Sort",
                            true,
                            it
                        )
                    }
                }
            } else {
                // The sheet is not showing, so back leaves this screen through the navigation
                // controller.
                NavHostFragment.findNavController(this@FragmentReport).navigateUp()
            }
        }
    }

    override fun setupListeners() {
        // Passing the view as owner ties the callback to its lifecycle, so it is removed when
        // the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallback
        )

        requireBinding().netTotal.isSelected = true
        requireBinding().expenseTotal.isSelected = true
        requireBinding().incomeTotal.isSelected = true

        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // API 29 and later check the active network's transports; older versions use the
        // connection state from activeNetworkInfo.
        if (Build.VERSION.SDK_INT >= 29) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // No active network, or one with none of the Wi-Fi, cellular or Ethernet transports,
            // counts as offline, and both empty placeholders are shown. showReport later sets
            // these placeholders from the category lists, so this state lasts only until a report
            // arrives.
            if (networkCapabilities == null ||
                (
                    !networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI
                    ) &&
                        !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                        !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )
            ) {
                requireBinding().incomeEmpty.visibility = View.VISIBLE
                requireBinding().expenseEmpty.visibility = View.VISIBLE
            }
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                requireBinding().incomeEmpty.visibility = View.VISIBLE
                requireBinding().expenseEmpty.visibility = View.VISIBLE
            }
        }
        // Inflated without a parent because it becomes the dialog's content view below.
        sheetBinding = AmountSectionBinding.inflate(layoutInflater)

        bottomSheetDialog =
            com.google.android.material.bottomsheet.BottomSheetDialog(
                requireContext(),
                2132082699
            )
        // checkNotNull throws IllegalStateException if the binding was not created.
        bottomSheetDialog?.setContentView(checkNotNull(sheetBinding?.root))

        // Dragging and outside touches cannot close the sheet; only a cancel, such as the back
        // key, or an explicit dismiss can.
        bottomSheetDialog?.behavior?.isDraggable = false
        bottomSheetDialog?.setCanceledOnTouchOutside(false)
        bottomSheetDialog?.setCancelable(true)

        // Same order as filterOptions; this local list shadows the property and is assigned to it
        // below.
        val sortRadioButtons = listOf(
            checkNotNull(sheetBinding?.sortSection?.sevenDays),
            checkNotNull(sheetBinding?.sortSection?.thirtyDays),
            checkNotNull(sheetBinding?.sortSection?.twelveWeeks),
            checkNotNull(sheetBinding?.sortSection?.sixMonths),
            checkNotNull(sheetBinding?.sortSection?.oneYear),
            checkNotNull(sheetBinding?.sortSection?.today),
            checkNotNull(sheetBinding?.sortSection?.thisWeek),
            checkNotNull(sheetBinding?.sortSection?.thisMonth),
            checkNotNull(sheetBinding?.sortSection?.thisYear)
        )
        this.sortRadioButtons = sortRadioButtons
    }

    override fun setupListeners8() {
        requireBinding().filterButton.setOnClickListener {
            // The filter button's behaviour lives in ReportClickHandler with code 0.
            ReportClickHandler(this, 0).onClick(it)
        }

        requireBinding().sortButton.setOnClickListener {
            // Resets the sheet to the Sort section before showing it, so it never reopens on
            // Accounts or Labels.
            updateSectionVisibility("Sort")
            bottomSheetDialog?.show()
        }
    }

    // Range end is today, range start is the calendar after moveToStart
    private fun selectDateRange(moveToStart: Calendar.() -> Unit): Pair<String?, String?> {
        // Resetting to now first makes each call independent of the previous option's adjustment.
        calendar.timeInMillis = System.currentTimeMillis()
        // The end date is formatted before moveToStart changes the calendar.
        selectedFilter = dateFormat.format(calendar.time)
        calendar.moveToStart()
        selectedSort = dateFormat.format(calendar.time)
        // The sort radio buttons' handler (ClickListener) reads the range as a (start, end) pair.
        return Pair(selectedSort, selectedFilter)
    }

    @SuppressLint("SetTextI18n")
    fun clearFilters() {
        // Unchecks every range button; null entries are skipped by the safe call.
        sortRadioButtons.forEach {
            it?.isChecked = false
        }
        // Hides the Sort tab marker, passing null if the sheet binding is gone.
        sectionSelector?.setTabVisibility(
            "Sort",
            false,
            sheetBinding?.tabRecycler
        )
        sheetBinding?.sortSection?.selectedLabel?.visibility = View.GONE
        sheetBinding?.sortSection?.selectedLabel?.text = ""
        // Both range strings return to null, the same state as before any option was picked.
        selectedSort = null
        selectedFilter = null
    }

    fun updateSectionVisibility(sectionTitle: String) {
        // Exactly one of the three sections ends up VISIBLE; an unrecognised title acts like Sort.
        when (sectionTitle) {
            "Sort" -> {
                sheetBinding?.sortSection?.root?.visibility = View.VISIBLE
                sheetBinding?.accountsSection?.root?.visibility = View.GONE
                sheetBinding?.labelsSection?.root?.visibility = View.GONE
            }
            "Accounts" -> {
                sheetBinding?.accountsSection?.root?.visibility = View.VISIBLE
                sheetBinding?.sortSection?.root?.visibility = View.GONE
                sheetBinding?.labelsSection?.root?.visibility = View.GONE
            }
            "Labels" -> {
                sheetBinding?.labelsSection?.root?.visibility = View.VISIBLE
                sheetBinding?.accountsSection?.root?.visibility = View.GONE
                sheetBinding?.sortSection?.root?.visibility = View.GONE
            }
            else -> {
                sheetBinding?.sortSection?.root?.visibility = View.VISIBLE
                sheetBinding?.accountsSection?.root?.visibility = View.GONE
                sheetBinding?.labelsSection?.root?.visibility = View.GONE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showReport(it: Report?) {
        // A null report leaves the screen unchanged.
        if (it != null) {
            val incomes = it.INCOME?.category ?: emptyList()
            val expenses = it.EXPENSE?.category ?: emptyList()

            var totalIncome = 0L
            var totalExpense = 0L

            val incomeCategories: MutableList<ReportCategory> = mutableListOf()
            val expenseCategories: MutableList<ReportCategory> = mutableListOf()

            // Income and expense lists are merged and re-split by sign, so where a category lands
            // depends on its amount, not on which list it came from. Null and zero amounts are
            // dropped. Example: amounts 500, -200, -50 and 0 give one income category, two expense
            // categories, totalIncome 500 and totalExpense 250.
            incomes.plus(expenses).forEach { reportCategory ->
                reportCategory.amount?.let { amount ->
                    val filteredCategory = ReportCategory(
                        _id = reportCategory._id,
                        amount = amount,
                        title = reportCategory.title,
                        icon = reportCategory.icon
                    )

                    if (amount < 0) {
                        expenseCategories += filteredCategory
                        // Subtracting a negative amount keeps totalExpense a positive sum.
                        totalExpense -= amount
                    } else if (amount > 0) {
                        incomeCategories += filteredCategory
                        totalIncome += amount
                    }
                }
            }

            // In the example above netTotal is 250; with income 100 and expenses 300 it is -200
            // and shows as "- <symbol> 200".
            val netTotal = totalIncome - totalExpense
            val currencySymbol = preferenceStore.currency.symbol

            // Each amount is written as an optional "- ", the currency symbol, a space and the
            // absolute value from formatWholeAmount.
            requireBinding().incomeTotal.text = buildString {
                if (totalIncome < 0) append("- ")
                append(currencySymbol)
                append(" ")
                append(totalIncome.absoluteValue.formatWholeAmount())
            }

            requireBinding().expenseTotal.text = buildString {
                if (totalExpense < 0) append("- ")
                append(currencySymbol)
                append(" ")
                append(totalExpense.absoluteValue.formatWholeAmount())
            }

            requireBinding().netTotal.text = buildString {
                if (netTotal < 0) append("- ")
                append(currencySymbol)
                append(" ")
                append(netTotal.absoluteValue.formatWholeAmount())
            }

            // The subtotals repeat the same strings as the income and expense totals.
            requireBinding().incomeSubtotal.text = buildString {
                if (totalIncome < 0) append("- ")
                append(currencySymbol)
                append(" ")
                append(totalIncome.absoluteValue.formatWholeAmount())
            }
            requireBinding().expenseSubtotal.text = buildString {
                if (totalExpense < 0) append("- ")
                append(currencySymbol)
                append(" ")
                append(totalExpense.absoluteValue.formatWholeAmount())
            }

            requireBinding().incomeList.layoutManager = LinearLayoutManager(context)
            // Each list gets its categories, the currency symbol and its own total, with type 1
            // here and 0 for the expense list.
            requireBinding().incomeList.adapter =
                ReportCategoryAdapter(
                    incomeCategories,
                    currencySymbol,
                    totalIncome,
                    type = 1
                )

            // This overrides any offline placeholder set in setupListeners.
            if (incomeCategories.isEmpty()) {
                requireBinding().incomeEmpty.visibility = View.VISIBLE
            } else {
                requireBinding().incomeEmpty.visibility = View.GONE
            }
            requireBinding().expenseList.layoutManager = LinearLayoutManager(context)
            requireBinding().expenseList.adapter =
                ReportCategoryAdapter(
                    expenseCategories,
                    currencySymbol,
                    totalExpense,
                    type = 0
                )

            if (expenseCategories.isEmpty()) {
                requireBinding().expenseEmpty.visibility = View.VISIBLE
            } else {
                requireBinding().expenseEmpty.visibility = View.GONE
            }
        }
    }
}
