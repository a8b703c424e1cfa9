/*
 * Shows the top expenses as a list and a pie chart with a total, plus a bottom-sheet dialog for
 * sort, account and label filters. setupBottomSheet creates the list adapter, the sheet and its
 * radio buttons, and the listeners and observers need it to have run first. Repository LiveData is
 * observed through FunctionObserver wrappers, while the view model's chartData feeds both the
 * adapter and updateChart. Each new start date from the view model's dateRange resets the sort
 * state through clearFilters, and onDestroyView drops the sheet and its binding.
 */
package com.pellemex.expensemanager.dashboard.topExpense

import app.dashboard.adapter.TopExpenseAdapter
import app.dashboard.adapter.TopExpenseCallback
import app.dashboard.adapter.TopExpenseClickListener
import app.budget.listeners.FunctionObserver
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.adapter.FilterListAdapter
import app.adapter.FilterOptionAdapter
import app.adapter.TabAdapter
import app.databinding.AmountSectionBinding
import app.databinding.ShowMoreTopExpenseBinding
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import app.base.AnalyticsViewBindingFragment
import app.util3.ExpenseUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.radiobutton.MaterialRadioButton
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.FilterOption
import com.pellemex.expensemanager.dashboard.model.SpendingList
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter

/**
 * repository, viewModel and preferenceStore are not declared in this class; they are used
 * alongside the base fragment's requireBinding.
 */
class FragmentShowMoreTopExpense : AnalyticsViewBindingFragment<ShowMoreTopExpenseBinding>() {

    /**
     * Assigned in setupBottomSheet. The chartData observer calls updateData on it, so a chartData
     * emission before that would throw UninitializedPropertyAccessException.
     */
    lateinit var adapter: TopExpenseAdapter
    var filterHelper: FilterListAdapter? = null
    var sectionHelper: FilterOptionAdapter? = null
    var selectionListener: TabAdapter? = null
    var filterBinding: AmountSectionBinding? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    var selectedSortKey: String? = null  // Track which sort option is selected
    /**
     * Holds the "yyyy-MM-dd" start date of the last range seen by the dateRange observer.
     * clearFilters nulls it, and the observer sets it again right after.
     */
    var selectedFilterKey: String? = null
    var selectedPosition = 0
    // The names this screen's listeners use for the filter sheet, its tab titles and the chart.
    val dialog: BottomSheetDialog? get() = bottomSheetDialog
    val tabTitles: List<String> get() = sectionTitles
    fun loadPage(list: List<SpendingList>) = updateChart(list)
    /**
     * chartEntries and chartColors are reused on every updateChart call and cleared each time.
     * Colour i belongs to entry i, so both must be appended in the same order.
     */
    private val chartEntries = ArrayList<PieEntry>()
    private val chartColors = ArrayList<Int>()
    lateinit var sortRadioButtons: List<MaterialRadioButton>
    /**
     * Shared by rangeEndingToday, which resets it to the current time before each use so that a
     * previous shift does not carry over.
     */
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Locale.US keeps the date digits and separators the same whatever the device locale is.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    override fun setupBottomSheet() {
        // Registered with the view as lifecycle owner, so the dispatcher drops the callback
        // when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // The list starts empty and is filled when chartData emits.
        val initialList = emptyList<SpendingList>()
        adapter = TopExpenseAdapter(initialList, preferenceStore)
        requireBinding().list.adapter = adapter

        // --- bottomSheet ---
        filterBinding = AmountSectionBinding.inflate(layoutInflater)
        // The sheet is built once per view and reused for every show.
        val dialog = BottomSheetDialog(requireContext(), R.style.TransactionBottomSheet)
        bottomSheetDialog = dialog
        dialog.setContentView(filterBinding!!.root)
        // The sheet cannot be dragged shut or closed by an outside tap, but setCancelable(true)
        // still lets it be cancelled.
        bottomSheetDialog?.behavior?.isDraggable = false
        bottomSheetDialog?.setCanceledOnTouchOutside(false)
        bottomSheetDialog?.setCancelable(true)

        // Nine buttons, the same count as filterOptions. clearFilters unchecks all of them.
        sortRadioButtons = listOf(
            filterBinding!!.sortSection.sortButton0,
            filterBinding!!.sortSection.sortButton1,
            filterBinding!!.sortSection.sortButton2,
            filterBinding!!.sortSection.sortButton3,
            filterBinding!!.sortSection.sortButton4,
            filterBinding!!.sortSection.sortButton5,
            filterBinding!!.sortSection.sortButton6,
            filterBinding!!.sortSection.sortButton7,
            filterBinding!!.sortSection.sortButton8,
        )
    }

    /**
     * Both buttons open the sheet. setupClickListeners sets listeners on the same two views, and a
     * View keeps only one click listener, so whichever method runs later decides what a tap does.
     */
    override fun setupListeners() {
        requireBinding().closeButton.setOnClickListener {
            bottomSheetDialog?.show()
        }
        requireBinding().filterButton.setOnClickListener {
            bottomSheetDialog?.show()
        }

    }

    /**
     * Resets only the sort part of the sheet. The sort tab hide is skipped while selectionListener
     * is null, and the ?. calls do nothing once filterBinding has been nulled.
     */
    fun clearFilters() {
        sortRadioButtons.forEach { it.isChecked = false }
        selectionListener?.setTabVisible("Sort", false,filterBinding?.recycler)
        filterBinding?.sortSection?.sortTitle?.visibility = View.GONE
        filterBinding?.sortSection?.sortTitle?.text = ""
        selectedSortKey = null
        selectedFilterKey = null

    }

    // The filter sheet's account and label options as (title, id) pairs, and the ones picked
    // here; the sheet's lists themselves fill from filterData through TopExpenseCallback 2.
    val accounts = MutableLiveData<List<Pair<String, String>>>()
    val labels = MutableLiveData<List<Pair<String, String>>>()
    /**
     * Holds a whole (title, id) Pair for an account but only the id String for a label, hence
     * Any?.
     */
    val selectedItems = mutableSetOf<Any?>()
    /**
     * remove returns true when the item was present, so a second toggle deselects it. For example,
     * toggle(a) gives {a}, and toggling a again gives {}.
     */
    fun toggleSelection(item: Any?) { if (!selectedItems.remove(item)) selectedItems.add(item) }

    // The first load and each return: the filter options (on filterData) and the top expenses
    // for the default date ranges, as the sheet's reset sends them (on topExpenseState).
    fun refresh() {
        repository.loadSettings()
        // Both helpers return maps read by the four keys below. A missing key gives null, which is
        // passed on unchanged to loadTopExpense.
        val dateRanges = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ExpenseUtils.getCurrentDateRanges()
        else ExpenseUtils.getCalendarDateRanges()
        repository.loadTopExpense(dateRanges["Start Date"], dateRanges["End Date"], dateRanges["Current Date"], dateRanges["Last Four Days Date"])
    }

    override fun setupViews() {
        // Bound to the view lifecycle, so these observers are removed when the view is destroyed
        // and added again when it is recreated.
        repository.filterData.observe(viewLifecycleOwner, FunctionObserver(TopExpenseCallback(2, this)))
        repository.topExpenseState.observe(viewLifecycleOwner, FunctionObserver(TopExpenseCallback(3, this)))
        repository.filterResultState.observe(viewLifecycleOwner, FunctionObserver(TopExpenseCallback(4, this)))
        repository.activityActionEvent.observe(viewLifecycleOwner, FunctionObserver(TopExpenseCallback(8, this)))
    }

    override fun setupClickListeners() {
        requireBinding().closeButton.setOnClickListener(TopExpenseClickListener(0, this))
        requireBinding().filterButton.setOnClickListener(TopExpenseClickListener(1, this))
    }

    override fun observeViewModel() {
        // The sign goes before the currency symbol. For example, -1500 becomes "- ", then the
        // symbol, a space, and formatWholeAmount(-1500) with its leading "-" removed. updateChart
        // also writes totalAmount, so whichever runs later is what shows.
        viewModel.totalSpending.observe(viewLifecycleOwner, {
            val baseCurrencyItem = preferenceStore.getBaseCurrencyItem()
            val totalSpend = StringBuilder()
            if (it < 0L) {
                totalSpend.append("- ")
            }
            totalSpend.append(baseCurrencyItem.symbol)
            totalSpend.append(" ")
            totalSpend.append(ExpenseUtils.formatWholeAmount(it).removePrefix("-"))
            requireBinding().totalAmount.text = totalSpend.toString()

        })
        viewModel.errorEvent.observe(viewLifecycleOwner, {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        })

        // The same list goes to the adapter and the chart. updateChart recomputes the total from
        // this list.
        viewModel.chartData.observe(viewLifecycleOwner, { chartData ->
            adapter.updateData(chartData)
            updateChart(chartData)
        })
        // Each emission builds a new adapter. A tapped title is mapped back through first{}, which
        // takes the earliest match when titles repeat and throws NoSuchElementException when none
        // matches.
        accounts.observe(viewLifecycleOwner) { accounts ->
            sectionHelper = FilterOptionAdapter(accounts.map { it.first }) { selected ->

                Log.d("Filter", "Selected account: $selected")
                toggleSelection(accounts.first { it.first == selected })
            }
            sectionHelper!!.setupAdapter(
                filterBinding!!.sectionRecycler,
               )
        }
        labels.observe(viewLifecycleOwner) { labels ->

            filterHelper =
                FilterListAdapter(labels.map { it.first }) { label, isSelected ->
                    Log.d("FILTER2", "SHOW MORE LABEL: $label")
                    // Unlike accounts, a label is toggled by its id, the pair's second value.
                    toggleSelection(labels.first { it.first == label }.second)
                }
            filterHelper!!.setupAdapter(filterBinding!!.filterRecycler)
        }
        // Only a change of start date resets the sort state. On the first emission
        // selectedFilterKey is null, so clearFilters runs, and a repeated start date does nothing.
        viewModel.dateRange.observe(viewLifecycleOwner) { dates ->
            val fromDate = dateFormat.format(dates.first)
            if (selectedFilterKey!= fromDate){
                clearFilters()
                selectedFilterKey = fromDate
            }
        }

    }

    override fun onResumeData() {
        // Reloads settings, filter options and top expenses on every resume, not only on the first
        // one.
        refresh()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ShowMoreTopExpenseBinding {
        return ShowMoreTopExpenseBinding.inflate(inflater,
            container,
            false
        )
    }

    /**
     * The dialog is dismissed before the reference is dropped so that its window is not left
     * showing. After this, sortRadioButtons still refers to the old sheet's buttons.
     */
    override fun onDestroyView() {
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        filterBinding = null
        super.onDestroyView()
    }

    /**
     * An empty list clears the chart. Otherwise the method sums the amounts, treating null as 0,
     * sorts them in descending order with null amounts last, and builds at most four slices.
     */
    private fun updateChart(list: List<SpendingList>) {
        if (list.isEmpty()) {
            requireBinding().chart.clear()
            // An empty list skips building chart data. This replaces any total set by the
            // totalSpending observer with a zero total in the same currency format.
            requireBinding().totalAmount.text = buildString {
                append(preferenceStore.getBaseCurrencyItem().symbol).append(" ")
                    .append(ExpenseUtils.formatWholeAmount(0L))
            }
            return
        }



        var totalAmount = 0L
        list.forEach { spendingItem -> totalAmount += spendingItem.amount ?: 0L }
        // UI Updates
        requireBinding().totalAmount.text = buildString {
            if (totalAmount < 0L) append("- ")
            append(preferenceStore.getBaseCurrencyItem().symbol).append(" ")
                .append(
                    ExpenseUtils.formatWholeAmount(totalAmount).removePrefix("-")
                )
        }



        // Sort spending data
        val sortedList = list.sortedByDescending { it.amount }

        // Prepare chart data
        chartEntries.clear()
        chartColors.clear()

        // With four or more items, the top three get their own slices and the rest are merged into
        // "Other". For example, amounts 50, 30, 15, 5 and 2 give slices 50, 30, 15 and Other 7.
        // With exactly four items, Other equals the fourth amount, and with three or fewer every
        // item gets its own slice.
        if (list.size >= 4) {
            val top3 = sortedList.take(3)
            val otherTotal = sortedList.drop(3).sumOf { it.amount ?: 0L }

            top3.forEach {
                val amount = it.amount?.toFloat() ?: 0f
                // Color.parseColor throws IllegalArgumentException on a malformed colour string;
                // an empty one gets gray.
                val color = if (it.color.isNotEmpty()) Color.parseColor(it.color) else Color.GRAY
                chartEntries.add(PieEntry(amount, it.title))
                chartColors.add(color)
            }

            // The merged slice gets a fixed colour whatever the colours of its items.
            chartEntries.add(PieEntry(otherTotal.toFloat(), "Other"))
            chartColors.add(Color.parseColor("#4682B4")) // Fixed only for "Other"
        } else {
            sortedList.forEach {
                val amount = it.amount?.toFloat() ?: 0f
                val color = if (it.color.isNotEmpty()) Color.parseColor(it.color) else Color.GRAY
                chartEntries.add(PieEntry(amount, it.title))
                chartColors.add(color)
            }
        }

        // colors takes chartColors in the same order as chartEntries, so slice i gets colour i.
        val dataSet = PieDataSet(chartEntries, "").apply {
            colors = chartColors
            setValueTextSize(14f)
            setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
            setValueLinePart1OffsetPercentage(80f)
            setValueLinePart1Length(0.4f)
            setValueLinePart2Length(0.6f)
            setValueLineWidth(1f)
            setValueLineColor(Color.BLACK)
        }

        // Together with setUsePercentValues(true), each slice value is shown as its share of the
        // slice sum. For example, slices 50, 30, 15 and 7 sum to 102, so the 50 slice shows about
        // 49%.
        val pieData = PieData(dataSet).apply {
            setValueFormatter(PercentFormatter(requireBinding().chart))

        }
        requireBinding().chart.apply {
            this.data = pieData
            setUsePercentValues(true)
            setDrawHoleEnabled(true)
            setHoleColor(Color.TRANSPARENT)
            setTransparentCircleColor(Color.TRANSPARENT)
            setDrawCenterText(true)
            setHoleRadius(48f)
            setEntryLabelColor(Color.BLACK)
            setEntryLabelTextSize(12f)
            setDrawEntryLabels(false)
            setTransparentCircleRadius(20f)
            setDrawEntryLabels(false)
            description?.isEnabled = false
            // Redraws the chart with the new data.
            invalidate()
        }
    }

    /**
     * Shows exactly one of the sheet's three panels. The names match sectionTitles, and any other
     * name falls back to the Sort layout.
     */
    fun showSection(section: String) {
        when (section) {
            "Sort" -> {
                filterBinding?.sortSection?.root?.visibility = View.VISIBLE
                filterBinding?.inputList?.root?.visibility = View.GONE
                filterBinding?.listHeader?.root?.visibility = View.GONE
            }

            "Accounts" -> {
                filterBinding?.sortSection?.root?.visibility = View.GONE
                filterBinding?.inputList?.root?.visibility = View.VISIBLE
                filterBinding?.listHeader?.root?.visibility = View.GONE
            }

            "Labels" -> {
                filterBinding?.sortSection?.root?.visibility = View.GONE
                filterBinding?.inputList?.root?.visibility = View.GONE
                filterBinding?.listHeader?.root?.visibility = View.VISIBLE
            }

            else -> {
                filterBinding?.sortSection?.root?.visibility = View.VISIBLE
                filterBinding?.inputList?.root?.visibility = View.GONE
                filterBinding?.listHeader?.root?.visibility = View.GONE
            }
        }
    }

    /**
     * Exposed as tabTitles. These strings must match the cases in showSection.
     */
    private val sectionTitles = listOf("Sort", "Accounts", "Labels")  // Section names

    /**
     * Each lambda computes its range only when called, so the dates reflect the moment of the call
     * and not when this list was built.
     */
    val filterOptions: List<FilterOption> = listOf(
        FilterOption("7 Days") { getLast7DaysRange() },
        FilterOption("30 Days") { getLast30DaysRange() },
        FilterOption("12 Weeks") { getLast12WeeksRange() },
        FilterOption("6 Months") { getLast6MonthsRange() },
        FilterOption("1 Year") { getLast12MonthsRange() },
        FilterOption("Today") { getTodayRange() },
        FilterOption("This Week") { getThisWeekRange() },
        FilterOption("This Month") { getCurrentMonthRange() },
        FilterOption("This Year") { getThisYearRange() },
    )

    // The ranges of the sort options as (start, end) "yyyy-MM-dd" dates; the end is today except
    // for the calendar week, month and year, which end on their last day.
    private fun rangeEndingToday(moveToStart: Calendar.() -> Unit): Pair<String, String> {
        // The end is read before the move, so it stays at today. For example, 7 Days shifts the
        // start back seven days, giving an inclusive span of eight dates, and Today makes no move,
        // so start equals end.
        calendar.timeInMillis = System.currentTimeMillis()
        val end = dateFormat.format(calendar.time)
        calendar.moveToStart()
        return Pair(dateFormat.format(calendar.time), end)
    }

    /**
     * Uses a fresh Calendar, not the shared one. startOf moves to the first day of the period, and
     * adding one period then subtracting one day lands on its last day; for a month, day 1 becomes
     * day 1 of the next month, then the last day of this month.
     */
    private fun calendarPeriod(field: Int, startOf: Calendar.() -> Unit): Pair<String, String> {
        val period = Calendar.getInstance().apply(startOf)
        val start = dateFormat.format(period.time)
        period.add(field, 1)
        period.add(Calendar.DAY_OF_YEAR, -1)
        return Pair(start, dateFormat.format(period.time))
    }

    private fun getLast7DaysRange() = rangeEndingToday { add(Calendar.DAY_OF_YEAR, -7) }
    private fun getLast30DaysRange() = rangeEndingToday { add(Calendar.DAY_OF_YEAR, -30) }
    private fun getLast12WeeksRange() = rangeEndingToday { add(Calendar.WEEK_OF_YEAR, -12) }
    private fun getLast6MonthsRange() = rangeEndingToday { add(Calendar.MONTH, -6) }
    private fun getLast12MonthsRange() = rangeEndingToday { add(Calendar.YEAR, -1) }
    private fun getTodayRange() = rangeEndingToday { }
    /**
     * firstDayOfWeek is set before DAY_OF_WEEK, so the set resolves to the Sunday of the current
     * Sunday-start week, and the end falls on the following Saturday.
     */
    private fun getThisWeekRange() = calendarPeriod(Calendar.WEEK_OF_YEAR) {
        firstDayOfWeek = Calendar.SUNDAY
        set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
    }
    private fun getCurrentMonthRange() = calendarPeriod(Calendar.MONTH) { set(Calendar.DAY_OF_MONTH, 1) }
    /**
     * Day 1 of the year, plus one year, minus one day gives the last day of the current year.
     */
    private fun getThisYearRange() = calendarPeriod(Calendar.YEAR) { set(Calendar.DAY_OF_YEAR, 1) }

    /**
     * Starts enabled and is registered in setupBottomSheet. Nothing in this class sets isEnabled
     * back to true, so once it has handed a back press on, later presses skip it.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (bottomSheetDialog?.isShowing == true) {
                // Close only the bottom sheet
                bottomSheetDialog?.dismiss()
            } else {
                // Perform normal back navigation
                isEnabled = false
                // The callback is disabled before re-dispatching, so the press goes to the next
                // handler instead of looping back into this one.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
