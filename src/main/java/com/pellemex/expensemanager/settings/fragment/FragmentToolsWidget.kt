/*
 * Shows previews of dashboard widgets, each with a button that shows or hides that widget, plus a
 * sample area chart and two paged chart carousels. The preference store's widget list is the
 * shared state: toggleWidgetVisibility flips one entry and saves it, and refreshWidgetButtons
 * restyles the buttons from whatever the store holds. The restyle runs when the listeners are set
 * up, after each toggle, and whenever an UPDATE_DASHBOARD_VIEWS broadcast arrives. The carousel
 * adapters live only as long as the view, and createBinding resolves every child view by hand into
 * the binding that all other methods read.
 */
package com.pellemex.expensemanager.settings.fragment

import androidx.recyclerview.widget.PagerSnapHelper
import app.adapter.MultiViewAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.AnalyticsViewBindingFragment
import app.callback.CallbackAdapter
import androidx.viewbinding.ViewBindings
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor
import com.github.aachartmodel.aainfographics.aatools.AALinearGradientDirection
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.TorvaLio
import com.pellemex.expensemanager.dashboard.model.CashFlowItem
import com.pellemex.expensemanager.dashboard.model.DashboardItem
import com.pellemex.expensemanager.settings.model.WidgetItem
import app.databinding.ButtonRowBinding2
import app.databinding.CarouselBinding
import app.databinding.ChartButtonBinding
import app.databinding.FragmentToolsWidgetBinding
import app.settings.handlers.WidgetClickListener
import app.budget.listeners.FunctionObserver
import me.relex.circleindicator.CircleIndicator2
import app.notify.MultiCallbackAdapter
import app.observers.ObserverDispatcher
import app.profile.BackPressCallback
import tasks.MultiTask
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FragmentToolsWidget() : AnalyticsViewBindingFragment<FragmentToolsWidgetBinding>() {

    /**
     * Nullable so onDestroyView can drop them with the view; setupListeners builds an adapter only
     * while its field is null, so a new view gets a fresh adapter.
     */
    var dashboardAdapter: MultiViewAdapter? = null
    var cashFlowAdapter: MultiViewAdapter? = null
    // For Chart

    private val torvaLioList:ArrayList<TorvaLio> = ArrayList<TorvaLio>()

    /**
     * The insights carousel shows pages in this list's order, so the second chart item is the
     * first page a user sees.
     */
    private val dashboardItems = arrayOf(
        DashboardItem.SecondChartItem,
        DashboardItem.ThreeChartItem,
        DashboardItem.FirstChartItem
    ).toMutableList()

    /**
     * Page order for the cash flow carousel, passed unchanged to its adapter.
     */
    private val cashFlowItems = arrayOf(
        CashFlowItem.FirstChartItem,
        CashFlowItem.SecondChartItem,
        CashFlowItem.ThreeChartItem
    ).toMutableList()

    /**
     * Created once per fragment but added to the back press dispatcher in each setupListeners
     * call, bound to that view's lifecycle.
     */
    val dashboardObserver = BackPressCallback(this, 24)

    /**
     * Any matching broadcast only re-reads the stored widget list and restyles the buttons; the
     * intent's extras are not read.
     */
    private val dashboardUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            refreshWidgetButtons()
        }
    }

    // Unregister the receiver registered in setupListeners()
    override fun onDestroyView() {
        super.onDestroyView()
        dashboardAdapter = null
        cashFlowAdapter = null
        // Pairs with the registration in setupListeners, which must have run for this view, since
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        requireActivity().unregisterReceiver(dashboardUpdateReceiver)
    }

    override fun setupViews() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
        // observer never touches a dead binding.
        viewModel.getAllUsers().observe(viewLifecycleOwner, FunctionObserver(ObserverDispatcher(this, 18), '\u0000', false))
    }

    override fun setupListeners() {

        // The callback is tied to the view's lifecycle and is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, dashboardObserver)

        // Register the receiver
        ContextCompat.registerReceiver(
            requireActivity(),
            dashboardUpdateReceiver,
            IntentFilter("UPDATE_DASHBOARD_VIEWS"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // First call after the fragment opens
        refreshWidgetButtons()

        // Cleared first because setupListeners runs once per view, and without it a recreated view
        // would chart the five points twice.
        torvaLioList.clear()
        torvaLioList.add(TorvaLio("2024-12-01", 1000))
        torvaLioList.add(TorvaLio("2024-12-02", 2000))
        torvaLioList.add(TorvaLio("2024-12-03", 3000))
        torvaLioList.add(TorvaLio("2024-12-04", 4000))
        torvaLioList.add(TorvaLio("2024-12-05", 5000))

        // For Chart Rendering
        val gradientColorDic = AAGradientColor.linearGradient(
            AALinearGradientDirection.ToBottom,
            "rgba(183, 114, 255,1)",  // Start at the top
            "rgba(183, 114, 255,0.1)" // End at the bottom
        )

        // Two formatters turn the stored year-month-day text into month-day labels, so the x axis
        // drops the year.
        val simpleDateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val categories = torvaLioList.map { trend ->
            try {
                // A null parse result falls back to the current date, and a parse exception keeps
                // the raw string, so categories always has one label per point and stays aligned
                // with data.
                simpleDateFormat.format(inputDateFormat.parse(trend.date) ?: Date())
            } catch (e: Exception) {
                e.printStackTrace()
                trend.date
            }
        }.toTypedArray()

        // Boxed to Array<Any> as the series data takes; data[i] is drawn above categories[i].
        val data = torvaLioList.map { it.balance }.toTypedArray<Any>()
        // threshold(0) fills each area down to the zero line, and the gradient fades from the
        // opaque line color at the top to 10% alpha at the bottom.
        binding.torvaLioWidget.areaview.aa_drawChartWithChartModel(
            AAChartModel()
                .chartType(AAChartType.Area)
                .axesTextColor("#000000")
                .yAxisGridLineWidth(1) // Add horizontal grid lines (Y-axis)
                .yAxisAllowDecimals(true)
                .categories(categories)
                .dataLabelsEnabled(false)
                .xAxisGridLineWidth(0) // No vertical grid lines (X-axis)
                .xAxisLabelsEnabled(true) // Show X-axis labels
                .markerRadius(2)
                .yAxisLabelsEnabled(true)
                .yAxisTitle("")
                .markerRadius(6)
                .markerSymbol(AAChartSymbolType.Circle)
                .markerSymbolStyle(AAChartSymbolStyleType.InnerBlank)
                .legendEnabled(false)
                .series(
                    arrayOf<Any>(
                        AASeriesElement()
                            .threshold(0)
                            .data(data)
                            .lineWidth(2)
                            .color("rgba(183, 114, 255,1)") // Line color
                            .fillColor(gradientColorDic) // Apply gradient
                    )
                )
        )


        // Adapter setup for dashboards
        if (dashboardAdapter == null) {
            // The adapters are fields cleared in onDestroyView, so this null check creates each one
            // once per view. Later calls skip the whole block, including the indicator setup.
            dashboardAdapter = MultiViewAdapter(dashboardItems, preferenceStore, 6)

            // The adapter goes on the recycler view inside the included carousel binding, so this
            // needs the binding built by createBinding.
            binding.expenseInsightsWidget.recyclerView.adapter = dashboardAdapter

            // Indicator
            val snapHelper = PagerSnapHelper()
            // The snap helper makes the list settle on one page per fling, and the indicator is
            // given the same helper so it can tell which page is current.
            snapHelper.attachToRecyclerView(binding.expenseInsightsWidget.recyclerView)
            binding.expenseInsightsWidget.pageIndicator.attachToRecyclerView(
                binding.expenseInsightsWidget.recyclerView,
                snapHelper
            )

            // Set after the adapter is attached; the callback object wraps this fragment so
            // adapter events can reach it.
            dashboardAdapter?.setExpenseInsightsInterface(MultiCallbackAdapter(this, 14))
        }

        // Adapter setup for cash flow
        if (cashFlowAdapter == null) {
            // Same setup as the dashboard carousel, with its own PagerSnapHelper, because a snap
            // helper serves one RecyclerView at a time.
            cashFlowAdapter = MultiViewAdapter(cashFlowItems, preferenceStore, 5)

            binding.cashFlowWidget.recyclerView.adapter = cashFlowAdapter

            // Indicator
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(binding.cashFlowWidget.recyclerView)
            binding.cashFlowWidget.pageIndicator.attachToRecyclerView(
                binding.cashFlowWidget.recyclerView,
                snapHelper
            )

            // Cash flow events go through a different callback type than the insights carousel,
            // also wrapping this fragment.
            cashFlowAdapter?.setCashFlowInterface(CallbackAdapter(this, 6))
        }
    }

    override fun setupClickListeners() {
        // All seven clicks share one listener class, each built with this fragment and a different
        // integer from 0 to 6.
        binding.hiddenTrend.setOnClickListener(WidgetClickListener(this, 0))
        binding.allTransactionsWidget.button.setOnClickListener(WidgetClickListener(this, 1))
        binding.torvaLioWidget.button.setOnClickListener(WidgetClickListener(this, 2))
        binding.balanceWidget.button.setOnClickListener(WidgetClickListener(this, 3))
        binding.topExpensesWidget.button.setOnClickListener(WidgetClickListener(this, 4))
        binding.plannedPaymentsWidget.button.setOnClickListener(WidgetClickListener(this, 5))
        binding.budgetWidget.button.setOnClickListener(WidgetClickListener(this, 6))
    }


    /**
     * An unknown name returns at once without saving or restyling. Otherwise, for example, a
     * visible entry becomes hidden, is saved, and its button turns to the primary color with the
     * eye icon and the turn-on text.
     */
    fun toggleWidgetVisibility(name: String) {
        // Find item
        val widget = preferenceStore.getWidgetList().firstOrNull { it.name == name }
            ?: return   // return if not found

        // Toggle visibility
        widget.isVisible = !widget.isVisible

        // Update the item inside list
        val widgets = preferenceStore.getWidgetList().toMutableList()
        // The list is read a second time, so the flipped object is put back by matching name into
        // a fresh mutable copy before saving; the first list's order is not relied on.
        val index = widgets.indexOfFirst { it.name == widget.name }

        if (index != -1) {
            widgets[index] = widget
            preferenceStore.saveWidgetList(widgets)

            // Only runs after a successful save; runOnUiThread runs the task at once when already
            // on the main thread, otherwise it posts it.
            requireActivity().runOnUiThread(MultiTask(this, 6))
        }
        // Runs even when no index matched, so the buttons always reflect the store as it now
        // stands.
        refreshWidgetButtons()
    }

    // Func will be called every time any widget visibility changed
    fun refreshWidgetButtons() {
        // Reads the store on every call instead of caching it, so outside changes announced by the
        // broadcast are picked up. Names not listed below map to null and are skipped.
        preferenceStore.getWidgetList().forEach { widget ->

            val view: View? = when (widget.name) {
                "Balance Trend" -> binding.torvaLioWidget.button
                "All Transactions" -> binding.allTransactionsWidget.button
                "Planned Payments" -> binding.plannedPaymentsWidget.button
                "Expenses Insights" -> binding.expenseInsightsWidget.recyclerView
                "Top Expenses" -> binding.topExpensesWidget.button
                "Balance" -> binding.balanceWidget.button
                "Budget" -> binding.budgetWidget.button
                else -> null
            }

            // Only MaterialButton targets are restyled; the recycler view mapped for the insights
            // entry passes through with no change.
            if (view != null) {
                // A visible widget gets the muted surface color, no icon and the turn-off text, so
                // the button offers to hide it.
                if (widget.isVisible) {
                    if (view is MaterialButton) {
                        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.surfaceContainerHigh))
                        view.icon = null
                        view.text = getString(R.string.turn_off)
                    }
                } else {
                    // A hidden widget gets the primary color, the eye icon and the turn-on text,
                    // so the button offers to show it.
                    if (view is MaterialButton) {
                        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.md_theme_primary))
                        view.icon = ContextCompat.getDrawable(requireContext(), R.drawable.eye)
                        view.text = getString(R.string.turn_on)
                    }
                }
            }
        }
    }

    /**
     * Builds the binding by hand instead of through a generated inflate, checking each required
     * child view the same way a generated binding would.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentToolsWidgetBinding {
        // Inflated with attachToRoot false; the fragment machinery attaches the returned root.
        val view = inflater.inflate(R.layout.fragment_tools_widget, container, false)

        // Fails the same way a generated binding does when a required view is missing
        fun missing(parent: View, id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + parent.resources.getResourceName(id)
        )

        // Lookups whose result is discarded only check that the view exists, so a layout that
        // drops one fails here rather than later.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.radialgrid) ?: missing(view, R.id.radialgrid)

        val hiddenTrend = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.hiddenTrend) ?: missing(view, R.id.hiddenTrend)

        ViewBindings.findChildViewById<NestedScrollView>(view, R.id.radialtext) ?: missing(view, R.id.radialtext)

        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title) ?: missing(view, R.id.title)

        // Included rows are looked up first, and their children are then searched inside that row
        // only, so the same ID can occur in more than one row.
        val radialhidden_chart = ViewBindings.findChildViewById<View>(view, R.id.radialhidden_chart) ?: missing(view, R.id.radialhidden_chart)

        // The error names the row that was searched, which shows which included layout lacks the
        // view.
        val hiddenTransaction = ViewBindings.findChildViewById<MaterialButton>(radialhidden_chart, R.id.hiddenTransaction)
            ?: missing(radialhidden_chart, R.id.hiddenTransaction)

        // The cast throws ClassCastException if the row's root is not a LinearLayout, so the
        // layout's include roots must keep these types.
        val transactionsBinding = ButtonRowBinding2(radialhidden_chart as LinearLayout, hiddenTransaction, 1)

        val balanceRow = ViewBindings.findChildViewById<View>(view, R.id.balance_row) ?: missing(view, R.id.balance_row)

        val hiddenBalance = ViewBindings.findChildViewById<MaterialButton>(balanceRow, R.id.hiddenBalance)
            ?: missing(balanceRow, R.id.hiddenBalance)

        ViewBindings.findChildViewById<AppCompatTextView>(balanceRow, R.id.total_balance) ?: missing(balanceRow, R.id.total_balance)

        ViewBindings.findChildViewById<AppCompatTextView>(balanceRow, R.id.total_balance_title) ?: missing(balanceRow, R.id.total_balance_title)

        val balanceBinding = ButtonRowBinding2(balanceRow as LinearLayout, hiddenBalance, 2)

        val chart = ViewBindings.findChildViewById<View>(view, R.id.areachart) ?: missing(view, R.id.areachart)

        val aaChartView = ViewBindings.findChildViewById<AAChartView>(chart, R.id.areaview) ?: missing(chart, R.id.areaview)

        val hiddenChart = ViewBindings.findChildViewById<MaterialButton>(chart, R.id.hiddenChart) ?: missing(chart, R.id.hiddenChart)

        ViewBindings.findChildViewById<AppCompatTextView>(chart, R.id.title_tv) ?: missing(chart, R.id.title_tv)

        val chartBinding = ChartButtonBinding(chart as LinearLayout, aaChartView, hiddenChart, 2)

        val row1 = ViewBindings.findChildViewById<View>(view, R.id.piechart) ?: missing(view, R.id.piechart)

        val hiddenPie = ViewBindings.findChildViewById<MaterialButton>(row1, R.id.hiddenPie) ?: missing(row1, R.id.hiddenPie)

        ViewBindings.findChildViewById<ShapeableImageView>(row1, R.id.progress1) ?: missing(row1, R.id.progress1)

        ViewBindings.findChildViewById<ShapeableImageView>(row1, R.id.progress2) ?: missing(row1, R.id.progress2)

        ViewBindings.findChildViewById<AppCompatTextView>(row1, R.id.title_tv_progress) ?: missing(row1, R.id.title_tv_progress)

        ViewBindings.findChildViewById<AppCompatTextView>(row1, R.id.title2) ?: missing(row1, R.id.title2)

        ViewBindings.findChildViewById<LinearProgressIndicator>(row1, R.id.first_progress) ?: missing(row1, R.id.first_progress)

        ViewBindings.findChildViewById<LinearProgressIndicator>(row1, R.id.second_progress) ?: missing(row1, R.id.second_progress)

        ViewBindings.findChildViewById<AppCompatTextView>(row1, R.id.first) ?: missing(row1, R.id.first)

        ViewBindings.findChildViewById<AppCompatTextView>(row1, R.id.second) ?: missing(row1, R.id.second)

        ViewBindings.findChildViewById<AppCompatTextView>(row1, R.id.third) ?: missing(row1, R.id.third)

        ViewBindings.findChildViewById<AppCompatTextView>(row1, R.id.firstInfo) ?: missing(row1, R.id.firstInfo)

        ViewBindings.findChildViewById<AppCompatTextView>(row1, R.id.secondInfo) ?: missing(row1, R.id.secondInfo)

        ViewBindings.findChildViewById<AppCompatTextView>(row1, R.id.thirdInfo) ?: missing(row1, R.id.thirdInfo)

        ViewBindings.findChildViewById<AppCompatTextView>(row1, R.id.etc) ?: missing(row1, R.id.etc)

        ViewBindings.findChildViewById<AppCompatTextView>(row1, R.id.currency) ?: missing(row1, R.id.currency)

        ViewBindings.findChildViewById<AppCompatTextView>(row1, R.id.total) ?: missing(row1, R.id.total)

        ViewBindings.findChildViewById<AppCompatTextView>(row1, R.id.totalInfo) ?: missing(row1, R.id.totalInfo)

        val pieBinding = ButtonRowBinding2(row1 as LinearLayout, hiddenPie, 3)

        val row = ViewBindings.findChildViewById<View>(view, R.id.row) ?: missing(view, R.id.row)

        // Searched within row only; row2 also has a pageIndicator, and the scoped lookups keep the
        // two carousels' indicators apart.
        val pageIndicator = ViewBindings.findChildViewById<CircleIndicator2>(row, R.id.pageIndicator) ?: missing(row, R.id.pageIndicator)

        val dashboard = ViewBindings.findChildViewById<RecyclerView>(row, R.id.dashboard) ?: missing(row, R.id.dashboard)

        // Each carousel's root must be a ConstraintLayout for this cast to succeed.
        val binding0 = CarouselBinding(row as ConstraintLayout, pageIndicator, dashboard, 0)

        val row2 = ViewBindings.findChildViewById<View>(view, R.id.row2) ?: missing(view, R.id.row2)

        val pageIndicator2 = ViewBindings.findChildViewById<CircleIndicator2>(row2, R.id.pageIndicator) ?: missing(row2, R.id.pageIndicator)

        val cashFlowList = ViewBindings.findChildViewById<RecyclerView>(row2, R.id.cashFlowList) ?: missing(row2, R.id.cashFlowList)

        val binding1 = CarouselBinding(row2 as ConstraintLayout, pageIndicator2, cashFlowList, 1)

        val watch_expense = ViewBindings.findChildViewById<View>(view, R.id.watch_expense) ?: missing(view, R.id.watch_expense)

        val watchExpense = ViewBindings.findChildViewById<MaterialButton>(watch_expense, R.id.watchExpense)
            ?: missing(watch_expense, R.id.watchExpense)

        val watchExpenseBinding = ButtonRowBinding2(watch_expense as LinearLayout, watchExpense, 4)

        val info = ViewBindings.findChildViewById<View>(view, R.id.info) ?: missing(view, R.id.info)

        val infoView = ViewBindings.findChildViewById<MaterialButton>(info, R.id.infoView) ?: missing(info, R.id.infoView)

        val infoBinding = ButtonRowBinding2(info as LinearLayout, infoView, 5)

        // The constructor's argument order must match FragmentToolsWidgetBinding's, and the root
        // view must be a ConstraintLayout.
        return FragmentToolsWidgetBinding(
            view as ConstraintLayout,
            hiddenTrend,
            transactionsBinding,
            balanceBinding,
            chartBinding,
            pieBinding,
            binding0,
            binding1,
            watchExpenseBinding,
            infoBinding
        )
    }

}
