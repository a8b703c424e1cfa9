/*
 * Shows a trend of balances as an area chart and a bottom sheet with sort and account filters for
 * it. Six view-model LiveData streams feed TorvaLioCallback objects, which call back into this
 * fragment; updateTorvaLio hands chart data to drawChart. setupListeners starts TorvaLioLoader on
 * the IO dispatcher and builds the bottom sheet, whose radio buttons must exist before
 * clearSortSelection runs. The picked sort and account live in two fields that several delegated
 * properties share. The dialog and its binding are released in onDestroyView.
 */
package com.pellemex.expensemanager.dashboard.torvaLio.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor
import com.github.aachartmodel.aainfographics.aatools.AALinearGradientDirection
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.radiobutton.MaterialRadioButton
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.TorvaLio
import com.pellemex.expensemanager.dashboard.model.FilterOption
import app.adapter.FilterListAdapter
import app.adapter.TabAdapter
import app.torvalio.TorvaLioCallback
import app.torvalio.TorvaLioClickListener
import app.torvalio.TorvaLioLoader
import app.torvalio.DateRangeProvider
import app.base.AnalyticsViewBindingFragment
import app.databinding.AmountSectionBinding
import app.budget.filter.BackPressCallback
import app.dashboard.adapter.TopExpenseAdapter
import app.databinding.DualListBinding
import app.budget.listeners.FunctionObserver
import app.viewmodel.WalletViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FragmentShowMoreTorvaLio : AnalyticsViewBindingFragment<DualListBinding>() {
    lateinit var sortAdapter: TopExpenseAdapter
    lateinit var accountsAdapter: TopExpenseAdapter

    var filterAdapter: FilterListAdapter? = null
    var accountsSelector: TabAdapter? = null
    lateinit var sortRadioButtons: List<MaterialRadioButton>
    var selectedSortOption: String? = null
    var selectedAccount: String? = null
    var bottomSheetBinding: AmountSectionBinding? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Created once with the current time in the default time zone, when the fragment object is
     * built.
     */
    val calendar = Calendar.getInstance()
    /**
     * Locale.US keeps the digits in ASCII whatever the device language is.
     */
    val apiDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * These two titles are the ones that updateSectionVisibility handles by name.
     */
    val sortSectionTitles = listOf("Sort", "Accounts")
    /**
     * Nine entries. Each DateRangeProvider gets this fragment and an index equal to the entry's
     * position, so its label and index stay paired only if the order is kept.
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
        FilterOption("This Year", DateRangeProvider(this, 8)),
    )

    var selectedTabIndex = 0

    // The names this screen's observers and listeners use for the view model and members below.
    val mainViewModel: WalletViewModel get() = repository
    /**
     * Because this is a getter, it reads onBackPressedCallback when called, not during
     * construction, so declaring that property further down causes no null during initialization.
     */
    val backPressedCallback: BackPressCallback get() = onBackPressedCallback
    /**
     * Copies the list, since drawChart takes a MutableList.
     */
    fun updateTorvaLio(torvaLio: List<TorvaLio>) = drawChart(torvaLio.toMutableList())
    fun showSection(title: String) = updateSectionVisibility(title)
    fun resetSortOptions() = clearSortSelection()
    // The picked range's start and end, which the apply button sends (selectedSortOption, selectedAccount).
    var selectedStartDate: String? by this::selectedSortOption
    var selectedEndDate: String? by this::selectedAccount
    var selectedSort: String? by this::selectedSortOption
    var selectedFilter: String? by this::selectedAccount
    val amountBinding: AmountSectionBinding? get() = bottomSheetBinding
    val tabAdapter: TabAdapter? get() = accountsSelector

    /**
     * Kept in a field so that setupListeners can register the same instance each time the view is
     * created.
     */
    private val onBackPressedCallback = BackPressCallback(this, 9)

    override fun setupViews() {
        // Asks the view model to load the saved account filter before any observer output arrives.
        mainViewModel.getAccountFilterPreferences()
    }

    override fun setupObservers() {
        // Inside this block, this refers to the view model, so the fragment has to be passed as
        // this@FragmentShowMoreTorvaLio.
        with(mainViewModel) {
                dashboardMonthlyTrend.observe(
                    viewLifecycleOwner, FunctionObserver(TorvaLioCallback(7, this@FragmentShowMoreTorvaLio), 28)
                )
                // This observer is bound to viewLifecycleOwner, so it is removed when the view
                // is destroyed.
                accountsList.observe(
                    viewLifecycleOwner, FunctionObserver(TorvaLioCallback(0, this@FragmentShowMoreTorvaLio), 28)
                )
                categoryList.observe(
                    viewLifecycleOwner, FunctionObserver(TorvaLioCallback(1, this@FragmentShowMoreTorvaLio), 28)
                )
                topSpendingCategories.observe(
                    viewLifecycleOwner, FunctionObserver(TorvaLioCallback(2, this@FragmentShowMoreTorvaLio), 28)
                )
                // Failure and error streams get their own callback indices, so each one is handled
                // apart from the data streams.
                apiFailure.observe(
                    viewLifecycleOwner, FunctionObserver(TorvaLioCallback(3, this@FragmentShowMoreTorvaLio), 28)
                )
                apiError.observe(
                    viewLifecycleOwner, FunctionObserver(TorvaLioCallback(4, this@FragmentShowMoreTorvaLio), 28)
                )
            }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DualListBinding {
        return DualListBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        // Dismissed before its references are dropped, so the dialog is not left showing once its
        // view is gone.
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        bottomSheetBinding = null
        super.onDestroyView()
    }

    override fun setupListeners() {
        // Registered with the view as lifecycle owner, so the callback is removed when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // Runs on lifecycleScope, not viewLifecycleOwner's scope, so the load is cancelled with
        // the fragment rather than with its view.
        lifecycleScope.launch(Dispatchers.IO, block = TorvaLioLoader(this, null))

        // Inflated with no parent because the dialog, not the fragment's layout, hosts this view.
        bottomSheetBinding = AmountSectionBinding.inflate(layoutInflater)
        bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialogTheme)
        // Both values were assigned just above, so the non-null assertions hold here.
        bottomSheetDialog!!.setContentView(bottomSheetBinding!!.root)
        // The back key can still close the sheet, but a drag or an outside tap cannot.
        bottomSheetDialog?.behavior?.isDraggable = false
        bottomSheetDialog?.setCanceledOnTouchOutside(false)
        bottomSheetDialog?.setCancelable(true)

        // Holds the nine options in order, so clearSortSelection can reset them all in one loop.
        // clearSortSelection fails on this lateinit field if it runs before this assignment.
        sortRadioButtons = listOf(
            bottomSheetBinding!!.sortSection.option1, bottomSheetBinding!!.sortSection.option2,
            bottomSheetBinding!!.sortSection.option3, bottomSheetBinding!!.sortSection.option4,
            bottomSheetBinding!!.sortSection.option5, bottomSheetBinding!!.sortSection.option6,
            bottomSheetBinding!!.sortSection.option7, bottomSheetBinding!!.sortSection.option8,
            bottomSheetBinding!!.sortSection.option9
        )
    }

    override fun setupClickListeners() {
        requireBinding().apply {
            // The two icons share one listener class and are told apart by index 0 or 1.
            leftIcon.setOnClickListener(TorvaLioClickListener(0, this@FragmentShowMoreTorvaLio))

            rightIcon.setOnClickListener(TorvaLioClickListener(1, this@FragmentShowMoreTorvaLio))
        }
    }

    /**
     * Unchecks every option, hides the Sort tab and the clear label, and nulls both selection
     * fields. Through the delegates, this also nulls selectedStartDate, selectedEndDate,
     * selectedSort and selectedFilter.
     */
    private fun clearSortSelection() {
        sortRadioButtons.forEach { it.isChecked = false }
        accountsSelector?.setTabVisible("Sort", false, bottomSheetBinding?.tabList)
        bottomSheetBinding?.sortSection?.clearLabel?.visibility = View.GONE
        bottomSheetBinding?.sortSection?.clearLabel?.text = ""
        selectedSortOption = null
        selectedAccount = null
    }

    internal fun drawChart(torvaLio: MutableList<TorvaLio>) {
        val startColor = "rgba(183, 114, 255,1)" //背景渐变色-开始颜色
        val endColor = "rgba(183, 114, 255,0.1)"   //背景渐变色-终止颜色
        // Fills the area from full opacity at the top down to an alpha of 0.1 at the bottom.
        val gradientColorDic = AAGradientColor.linearGradient(
            AALinearGradientDirection.ToBottom,
            startColor,
            endColor
        )

        // Turns the incoming yyyy-MM-dd dates into shorter month-day axis labels.
        val sdf: SimpleDateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
        val inputFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        // On a parse exception the raw date string is kept, so labels always has one entry per
        // torvaLio item and stays aligned with data.
        val labels = torvaLio.map {
            try {
                sdf.format(inputFormat.parse(it.date) ?: Date())
            } catch (e: Exception) {
                e.printStackTrace()
                it.date
            }
        }.toTypedArray()
        // One value per item, at the same index as its label, boxed to Any as the series API
        // expects.
        val data = torvaLio.map {
            it.balance
        }.toTypedArray<Any>()
        // markerRadius is set twice; the later value of 6 replaces the 2. threshold(0) fills the
        // area down to the zero line.
        val aaChartModel : AAChartModel = AAChartModel()
            .chartType(AAChartType.Area)
            .axesTextColor("#000000")
            .yAxisGridLineWidth(1)
            .yAxisAllowDecimals(true)
            .yAxisTitle("")
            .yAxisLabelsEnabled(true)
            .categories(labels)
            .dataLabelsEnabled(false)
            .xAxisGridLineWidth(0)
            .xAxisLabelsEnabled(true)
            .markerRadius(2)
            .markerSymbol(AAChartSymbolType.Circle)
            .markerRadius(6)
            .markerSymbolStyle(AAChartSymbolStyleType.InnerBlank)
            .legendEnabled(false)
            .series(arrayOf(AASeriesElement()
                .threshold(0).data(data)
                .lineWidth(2)
                .color("rgba(183, 114, 255,1)")
                .fillColor(gradientColorDic)))
        // Redraws the whole chart from the new model each time updateTorvaLio delivers a list.
        requireBinding().divider.chart.aa_drawChartWithChartModel(aaChartModel)

    }

    /**
     * Any title other than Accounts, including an unknown one, shows the sort panel, so at most
     * one of the two sections is visible afterward. Nothing changes if the sheet binding has
     * already been cleared.
     */
    private fun updateSectionVisibility(title: String) {
        when (title) {
            "Sort" -> {
                bottomSheetBinding?.sortSection?.sortPanel?.visibility = View.VISIBLE
                bottomSheetBinding?.accountSection?.root?.visibility = View.GONE
            }
            "Accounts" -> {
                bottomSheetBinding?.accountSection?.root?.visibility = View.VISIBLE
                bottomSheetBinding?.sortSection?.sortPanel?.visibility = View.GONE
            }

            else -> {
                bottomSheetBinding?.sortSection?.sortPanel?.visibility = View.VISIBLE
                bottomSheetBinding?.accountSection?.root?.visibility = View.GONE
            }
        }
    }
}
