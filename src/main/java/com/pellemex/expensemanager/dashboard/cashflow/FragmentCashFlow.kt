/*
 * Shows a cash-flow summary of balance, income and expense in one of three layouts, picked by the
 * stored layout variant, plus a bottom sheet that holds sort options and an accounts list.
 * setupViews routes four repository LiveData streams into CashFlowSelectionHandler, and
 * setupObservers starts the load that feeds them. createBinding builds the view binding by hand
 * and throws if a required child view is missing. setupListeners creates the sheet and the sort
 * button list, so resetSort and showPanel depend on it having run. bindCashFlow writes the amounts
 * into every section, then draws the chart or progress bars for the visible variant only.
 */
package com.pellemex.expensemanager.dashboard.cashflow

import app.adapter.FilterListAdapter
import app.adapter.TabAdapter

import app.databinding.AmountSectionBinding

import app.databinding.CashFlowBinding
import app.databinding.ChartPanelBinding
import app.databinding.SettingsBinding2



import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import androidx.viewbinding.ViewBindings
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAnimationType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.google.android.material.radiobutton.MaterialRadioButton
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.CashFlow
import com.pellemex.expensemanager.dashboard.model.FilterOption

import app.observers.StringUtils

import app.budget.listeners.FunctionObserver

import java.util.Calendar
import java.util.Locale

import app.base.AnalyticsViewBindingFragment

import app.databinding.ExpenseSectionBinding

import app.budget.filter.BackPressCallback

import app.util3.ExpenseUtils

import com.google.android.material.bottomsheet.BottomSheetDialog

import app.cashflow.actions.CashFlowClickListener
import app.cashflow.actions.CashFlowDateRangeProvider
import app.cashflow.actions.CashFlowSelectionHandler

class FragmentCashFlow : AnalyticsViewBindingFragment<CashFlowBinding>() {

    /**
     * Assigned only in setupListeners, so calling resetSort before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sortRadioButtons: List<MaterialRadioButton>
    /**
     * Created in setupListeners and cleared in onDestroyView, so the sheet lives only as long as
     * the fragment's view.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    var sheetBinding: AmountSectionBinding? = null
    var filterPanelHelper: TabAdapter? = null
    var adapter: FilterListAdapter? = null
    /**
     * Read-only view of adapter, so it always reflects the current value of that field.
     */
    val filterAdapter: FilterListAdapter? get() = adapter

    var selectedIndex: Int = 0
    val calendar = Calendar.getInstance()
    /**
     * Locale.US keeps the pattern's digits and separators the same whatever the device locale is.
     */
    val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US)
    val tabs = listOf("Sort", "Accounts")
    val tabTitles: List<String> get() = tabs
    /**
     * The integer given to each CashFlowDateRangeProvider equals that option's position in this
     * list, from 0 to 8.
     */
    val filterOptions = listOf(
        FilterOption("7 Days", CashFlowDateRangeProvider(this, 0)),
        FilterOption("30 Days", CashFlowDateRangeProvider(this, 1)),
        FilterOption("12 Weeks", CashFlowDateRangeProvider(this, 2)),
        FilterOption("6 Months", CashFlowDateRangeProvider(this, 3)),
        FilterOption("1 Year", CashFlowDateRangeProvider(this, 4)),
        FilterOption("Today", CashFlowDateRangeProvider(this, 5)),
        FilterOption("This Week", CashFlowDateRangeProvider(this, 6)),
        FilterOption("This Month", CashFlowDateRangeProvider(this, 7)),
        FilterOption("This Year", CashFlowDateRangeProvider(this, 8))
    )
    val onBackPressedCallback = BackPressCallback(this, 10)

    /**
     * Both selections are set back to null by resetSort.
     */
    var selectedSort: String? = null
    var selectedFilter: String? = null

    /**
     * Each stream gets its own CashFlowSelectionHandler, told apart by the index 0 to 3, and each
     * observer is tied to the view lifecycle so it is removed when the view is destroyed.
     */
    override fun setupViews() {
        repository.cashFlow.observe(viewLifecycleOwner, FunctionObserver(CashFlowSelectionHandler(this, 0), 29))
        repository.period.observe(viewLifecycleOwner, FunctionObserver(CashFlowSelectionHandler(this, 1), 29))
        repository.sortState.observe(viewLifecycleOwner, FunctionObserver(CashFlowSelectionHandler(this, 2), 29))
        repository.accountsData.observe(viewLifecycleOwner, FunctionObserver(CashFlowSelectionHandler(this, 3), 29))
    }

    override fun setupObservers() {
        // Only starts the load, and the results reach the fragment through the observers
        // registered in setupViews.
        repository.loadCreditData()
    }

    /**
     * Checks the required views in a fixed order, setting missingId before each lookup, so the
     * exception names the first view that is absent rather than a later one.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CashFlowBinding {
        val root = inflater.inflate(R.layout.x2, container, false)
        // Id of the required view looked up last, reported when it is missing
        var missingId = 2131362142
        // This container's presence is checked but the view itself is not kept in the binding.
        if (ViewBindings.findChildViewById<View>(root, 2131362142) as ConstraintLayout? != null) {
            missingId = 2131362441
            val backButton = ViewBindings.findChildViewById<View>(root, 2131362441) as AppCompatImageView?
            if (backButton != null) {
                missingId = 2131362509
                val filterButton = ViewBindings.findChildViewById<View>(root, 2131362509) as AppCompatImageView?
                if (filterButton != null) {
                    missingId = R.id.cv_saved
                    if (ViewBindings.findChildViewById<View>(root, R.id.cv_saved) as AppCompatTextView? != null) {
                        missingId = R.id.detailsContainer
                        val settingsSection = ViewBindings.findChildViewById<View>(root, R.id.detailsContainer)
                        if (settingsSection != null) {
                            // A section's sub-binding is built only after its root view is
                            // confirmed to exist.
                            val settingsBinding = SettingsBinding2.bind(settingsSection)
                            missingId = R.id.cardDetails
                            val expenseSection = ViewBindings.findChildViewById<View>(root, R.id.cardDetails)
                            if (expenseSection != null) {
                                val expenseBinding = ExpenseSectionBinding.bind(expenseSection)
                                missingId = R.id.spentSeekBars
                                val chartSection = ViewBindings.findChildViewById<View>(root, R.id.spentSeekBars)
                                if (chartSection != null) {
                                    // The inflated root is cast to ConstraintLayout, so a layout
                                    // with a different root type fails here with a
                                    // ClassCastException.
                                    return CashFlowBinding(
                                        root as ConstraintLayout,
                                        backButton,
                                        filterButton,
                                        settingsBinding,
                                        expenseBinding,
                                        ChartPanelBinding.bindVariant(chartSection)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the error says which view is missing.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Dismissing before dropping the reference keeps an open sheet from staying on screen
        // after the view is gone.
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        sheetBinding = null
        super.onDestroyView()
    }

    override fun setupListeners() {
        // Registered with the view as lifecycle owner, so the dispatcher drops the callback
        // once the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        val binding = requireBinding()
        // The description elements of all three sections are hidden, whichever layout is shown.
        binding.settingsSection.descriptionLabel.isVisible = false
        binding.chartSection.descriptionDivider.isVisible = false
        binding.expenseSection.descriptionText.isVisible = false
        // "Two" shows the chart section and "Three" the expense section, while any other value,
        // null included, falls back to the settings section, so exactly one section is visible.
        val layoutVariant = preferenceStore.layoutVariant()
        val isChartLayout = layoutVariant == "Two"
        val settingsRoot = binding.settingsSection.layoutRoot
        val chartRoot = binding.chartSection.root
        val expenseRoot = binding.expenseSection.root
        if (isChartLayout) {
            chartRoot.isVisible = true
            settingsRoot.isVisible = false
            expenseRoot.isVisible = false
        } else if (layoutVariant == "Three") {
            expenseRoot.isVisible = true
            settingsRoot.isVisible = false
            chartRoot.isVisible = false
        } else {
            settingsRoot.isVisible = true
            chartRoot.isVisible = false
            expenseRoot.isVisible = false
        }
        // A fresh sheet is inflated each time the view is set up, and the old one was released in
        // onDestroyView.
        sheetBinding = AmountSectionBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        bottomSheetDialog = dialog
        dialog.setContentView(sheetBinding!!.root)
        // The sheet cannot be dragged or closed by tapping outside it, but it stays cancelable, so
        // back still closes it.
        bottomSheetDialog?.behavior?.isDraggable = false
        bottomSheetDialog?.setCanceledOnTouchOutside(false)
        bottomSheetDialog?.setCancelable(true)
        val sortSection = sheetBinding!!.sortSection
        // The list follows the first to ninth option order, and resetSort unchecks every button in
        // it.
        sortRadioButtons = listOf(
            sortSection.firstOption,
            sortSection.secondOption,
            sortSection.thirdOption,
            sortSection.fourthOption,
            sortSection.fifthOption,
            sortSection.sixthOption,
            sortSection.seventhOption,
            sortSection.eighthOption,
            sortSection.ninthOption
        )
    }


    override fun setClickListeners() {
        val binding = requireBinding()
        // The integer passed to CashFlowClickListener selects which action the shared listener
        // runs.
        val clickListener = CashFlowClickListener(this, 7)
        binding.backButton.setOnClickListener(clickListener)
        binding.filterButton.setOnClickListener(CashFlowClickListener(this, 0))
    }

    /**
     * Returns the sheet to having no sort chosen: it unchecks all buttons, hides the Sort tab (a
     * no-op if filterPanelHelper is null), empties the label and clears both selections.
     */
    fun resetSort() {
        for (button in sortRadioButtons) {
                button.isChecked = false
            }
        filterPanelHelper?.setTabVisible("Sort", false, sheetBinding?.accountsList)
        sheetBinding?.sortSection?.selectedSortLabel?.isVisible = false
        sheetBinding?.sortSection?.selectedSortLabel?.text = ""
        selectedSort = null
        selectedFilter = null
    }

    /**
     * "Accounts" shows the accounts section, and any other header, "Sort" and null included, shows
     * the sort panel, so exactly one of the two is visible.
     */
    fun showPanel(header: String?) {
        if (header != "Sort") {
            if (header != "Accounts") {
                sheetBinding?.sortSection?.sortPanel?.isVisible = true
                sheetBinding?.accountsSection?.root?.isVisible = false
                return
            } else {
                sheetBinding?.accountsSection?.root?.isVisible = true
                sheetBinding?.sortSection?.sortPanel?.isVisible = false
                return
            }
        }
        sheetBinding?.sortSection?.sortPanel?.isVisible = true
        sheetBinding?.accountsSection?.root?.isVisible = false
    }

    /**
     * amount must not be null, since it is force-unwrapped. For -1500 the text is "- ", then the
     * currency symbol, a space, and the formatted absolute value. Any "-" left by the formatter is
     * removed so the sign appears only once.
     */
    fun setAmountText(
        amountView: AppCompatTextView,
        amount: Long?,
    ) {
        val builder = StringBuilder()
        if (amount!! < 0) {
            builder.append("- ")
        }
        builder.append(preferenceStore.currency().symbol)
        builder.append(" ")
        builder.append(
            StringUtils.removeAll(
                ExpenseUtils.formatWholeAmount(Math.abs(amount)), "-"
            )
        )
        amountView.text = builder.toString()
    }

    /**
     * Null fields count as 0. Amounts go to every section, even the hidden ones, so all views hold
     * current values.
     */
    fun bindCashFlow(cashFlow: CashFlow) {
        val binding = requireBinding()
        val balance = cashFlow.balance ?: 0L
        val income = cashFlow.income ?: 0L
        val expense = cashFlow.expense ?: 0L
        setAmountText(binding.settingsSection.txtCashFlowAmount, balance)
        setAmountText(binding.chartSection.firstLabel, balance)
        setAmountText(binding.expenseSection.amountText, balance)
        setAmountText(binding.settingsSection.txtCashFlowIncomeAmount, income)
        setAmountText(binding.expenseSection.incomeText, income)
        setAmountText(binding.settingsSection.txtCashFlowExpenseAmount, expense)
        setAmountText(binding.expenseSection.expenseText, expense)
        val layoutVariant = preferenceStore.layoutVariant()
        if (layoutVariant == "Two") {
            // Draws a two-column chart, one column for income and one for expense, each with its
            // own colour, with no labels, tooltip or legend.
            val chartModel = AAChartModel().animationType(AAChartAnimationType.EaseInQuad).animationDuration(1500).chartType(AAChartType.Column).dataLabelsEnabled(false).categories(arrayOf("Income", "Expense")).colorsTheme(arrayOf<Any>("#3BC35D", "#F4061D")).yAxisTitle("").axesTextColor("#898989").tooltipEnabled(false).legendEnabled(false).series(arrayOf<Any>(AASeriesElement().data(arrayOf<Any>(income, expense)).colorByPoint(true)))
            requireBinding().chartSection.chart.aa_drawChartWithChartModel(chartModel)
        } else if (layoutVariant == "Three") {
            // Percentages are taken relative to balance and clamped to 0–100. With balance 1000,
            // income 400 and expense 250 the result is 40 and 25. With balance 200 and income 500
            // the raw 250% becomes 100, and a negative balance gives negative values that become
            // 0. A zero balance skips the division and gives 0.
            val expensePercent = if (balance != 0L) (expense.toFloat() / balance) * 100 else 0.0f
            val clampedIncome = (if (balance != 0L) (income.toFloat() / balance) * 100 else 0.0f).coerceIn(0.0f, 100.0f).toInt()
            val clampedExpense = (expensePercent).coerceIn(0.0f, 100.0f).toInt()
            // The true flag animates the change in progress.
            binding.expenseSection.incomeProgress.setProgress(clampedIncome, true)
            binding.expenseSection.expenseProgress.setProgress(clampedExpense, true)
        } else {
            val expensePercent = if (balance != 0L) (expense.toFloat() / balance) * 100 else 0.0f
            val clampedIncome = (if (balance != 0L) (income.toFloat() / balance) * 100 else 0.0f).coerceIn(0.0f, 100.0f)
            val clampedExpense = (expensePercent).coerceIn(0.0f, 100.0f)
            binding.settingsSection.seekBarIncome.setProgress(clampedIncome)
            binding.settingsSection.seekBarExpense.setProgress(clampedExpense)
            // toInt truncates toward zero, so 37.9 is shown as "37%".
            val incomeText = clampedIncome.toInt().toString() + "%"
            val expenseText = clampedExpense.toInt().toString() + "%"
            binding.settingsSection.txtIncomePercent.text = incomeText
            binding.settingsSection.txtExpensePercent.text = expenseText
        }
    }
}
