/*
 * Shows a credit summary screen with income, expense and balance amounts, two ratio bars and a
 * transaction list, plus a bottom sheet that holds period radio buttons and an account section for
 * filtering. setupListeners builds the sheet and fills sortRadioButtons, so any method that reads
 * them needs that call to have run first. Each of the four repository streams is observed for the
 * life of the view through a CreditFragmentHandler with its own index. loadCreditData asks the
 * repository for the data, and onDestroyView releases the dialog and its binding.
 */
package com.pellemex.expensemanager.dashboard.statistics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ExpenseListAdapter
import app.adapter.FilterListAdapter
import app.adapter.TabAdapter
import app.base.AnalyticsViewBindingFragment
import app.budget.filter.BackPressCallback
import app.budget.listeners.FunctionObserver
import app.dashboard.report.CreditClickListener
import app.dashboard.report.CreditFragmentHandler
import app.dashboard.report.DateRangeProvider
import app.databinding.FragmentCreditBinding
import formatting.formatWholeAmount
import com.google.android.material.radiobutton.MaterialRadioButton
import com.pellemex.expensemanager.dashboard.model.CashFlow
import com.pellemex.expensemanager.dashboard.model.FilterOption
import com.pellemex.expensemanager.dashboard.model.SpendingList
import app.databinding.AmountSectionBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min

class FragmentCredit : AnalyticsViewBindingFragment<FragmentCreditBinding>() {

    var transactionAdapter: ExpenseListAdapter? = null
    var accountAdapter: FilterListAdapter? = null
    var sectionController: TabAdapter? = null
    /**
     * Read-only alias that always returns the current sectionController.
     */
    val sectionSelector: TabAdapter? get() = sectionController
    /**
     * Assigned only in setupListeners. Reading it earlier, for example from resetFilters, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sortRadioButtons: List<MaterialRadioButton>
    var selectedSortOption: String? = null
    var selectedAccount: String? = null
    var sheetBinding: AmountSectionBinding? = null
    var bottomSheet: BottomSheetDialog? = null
    var selectedPosition: Int = 0
    val calendar = Calendar.getInstance()
    /**
     * Locale.US keeps the digits ASCII whatever the device locale is.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    val tabTitles = listOf("Sort", "Accounts")
    /**
     * The nine labels are paired with provider indices 0 to 8, in the same order as the radio
     * buttons in sortRadioButtons. Index 2 is "12 Weeks" here and last12WeeksButton there.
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

    val filterListener = BackPressCallback(this, 12)

    override fun setupListeners() {
        // The callback is registered with the view as lifecycle owner, so it is removed when
        // the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, filterListener)

        binding.incomeText.isSelected = true
        binding.balanceText.isSelected = true
        binding.expenseText.isSelected = true
        binding.totalIncomeText.isSelected = true

        sheetBinding = AmountSectionBinding.inflate(layoutInflater)

        // The sheet cannot be dragged or closed by tapping outside it, but it stays cancelable, so
        // back still closes it.
        bottomSheet = BottomSheetDialog(requireContext(), 2132082699)
        bottomSheet?.setContentView(sheetBinding!!.root)
        bottomSheet?.behavior?.isDraggable = false
        bottomSheet?.setCanceledOnTouchOutside(false)
        bottomSheet?.setCancelable(true)

        // The casts assume every binding field is a MaterialRadioButton. If the layout uses
        // another view type, this throws ClassCastException.
        sortRadioButtons = listOf<MaterialRadioButton>(
            sheetBinding!!.sortSection.last7DaysButton as MaterialRadioButton,
            sheetBinding!!.sortSection.last30DaysButton as MaterialRadioButton,
            sheetBinding!!.sortSection.last12WeeksButton as MaterialRadioButton,
            sheetBinding!!.sortSection.last6MonthsButton as MaterialRadioButton,
            sheetBinding!!.sortSection.lastYearButton as MaterialRadioButton,
            sheetBinding!!.sortSection.todayButton as MaterialRadioButton,
            sheetBinding!!.sortSection.thisWeekButton as MaterialRadioButton,
            sheetBinding!!.sortSection.thisMonthButton as MaterialRadioButton,
            sheetBinding!!.sortSection.thisYearButton as MaterialRadioButton
        )
    }

    override fun setupClickListeners() {
        binding.filterIcon.setOnClickListener(CreditClickListener(this,7))
        binding.backIcon.setOnClickListener(CreditClickListener(this,0))
    }

    override fun setupViews() {

        // Each stream gets its own handler index from 0 to 3. The observers stop when the view's
        // lifecycle ends.
        repository.cashFlowData.observe(viewLifecycleOwner, FunctionObserver(CreditFragmentHandler(this,0),3))

        repository.transactionsData.observe(viewLifecycleOwner, FunctionObserver(CreditFragmentHandler(this,1),3))

        repository.totalAmountData.observe(viewLifecycleOwner, FunctionObserver(CreditFragmentHandler(this,2),3))

        repository.accountsData.observe(viewLifecycleOwner, FunctionObserver(CreditFragmentHandler(this,3),3))
    }

    override fun setupObservers() {
        repository.loadCreditData()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentCreditBinding.inflate(inflater, container, false)

    /**
     * Dismisses the sheet before dropping references so the dialog does not outlive the view.
     * Afterwards the null-safe sheetBinding calls in showSection and resetFilters do nothing.
     */
    override fun onDestroyView() {
        bottomSheet?.dismiss()
        bottomSheet = null
        sheetBinding = null
        super.onDestroyView()
    }

    // Show section based on the tab selected
    fun showSection(tabTitle: String?) {
        // Any title other than "Accounts", including null, falls back to the sort options.
        when (tabTitle) {
            "Sort" -> {
                sheetBinding?.sortSection?.optionsScroll?.visibility = View.VISIBLE
                sheetBinding?.accountSection?.container?.visibility = View.GONE
            }
            "Accounts" -> {
                sheetBinding?.accountSection?.container?.visibility = View.VISIBLE
                sheetBinding?.sortSection?.optionsScroll?.visibility = View.GONE
            }
            else -> {
                sheetBinding?.sortSection?.optionsScroll?.visibility = View.VISIBLE
                sheetBinding?.accountSection?.container?.visibility = View.GONE
            }
        }
    }

    fun resetFilters() {
        // Unchecks all nine period buttons, hides and empties the selection text, and clears both
        // stored choices back to null.
        sortRadioButtons.forEach { it.isChecked = false }
        sectionController?.setTabVisible("Sort",false,sheetBinding?.tabList)
        sheetBinding?.sortSection?.selectionText?.visibility = View.GONE
        sheetBinding?.sortSection?.selectionText?.text = ""
        selectedSortOption = null
        selectedAccount = null
    }

    fun showCashFlow(cashFlow: CashFlow) {
        val income = cashFlow.income
        val expense = cashFlow.expense
        val balance = cashFlow.balance

        val currencySymbol = preferenceStore.selectedCurrency().symbol

        binding.apply {
            incomeText.text = buildString {
                // A null amount counts as 0. A negative one gets a "- " prefix and its absolute
                // value, so -1500 becomes "- " plus the symbol plus the formatted 1500.
                // removePrefix drops the minus that abs keeps for Long.MIN_VALUE.
                if ((income ?: 0L) < 0L) append("- ")
                append(currencySymbol).append(" ")
                append((income?.let { abs(it) } ?: 0L).formatWholeAmount().removePrefix("-"))
            }

            expenseText.text = buildString {
                if ((expense ?: 0L) < 0L) append("- ")
                append(currencySymbol).append(" ")
                append((expense?.let { abs(it) } ?: 0L).formatWholeAmount().removePrefix("-"))
            }

            // Shows the same income value as incomeText.
            totalIncomeText.text = buildString {
                if ((income ?: 0L) < 0L) append("- ")
                append(currencySymbol).append(" ")
                append((income?.let { abs(it) } ?: 0L).formatWholeAmount().removePrefix("-"))
            }

            balanceText.text = buildString {

                if ((balance ?: 0L) < 0L) append("- ")
                append(currencySymbol).append(" ")
                append((balance?.let { abs(it) } ?: 0L).formatWholeAmount().removePrefix("-"))
            }

            val incomeDouble = income?.toDouble() ?: 0.0
            val expenseDouble = expense?.toDouble() ?: 0.0
            val totalDouble = balance?.toDouble() ?: 0.0


            // Income as a percentage of balance, or 0 when balance is 0. Income 2000 and balance
            // 500 give 400.00, so the text shows 400.00% while the bar stops at 100.
            val percentUtilization = if (totalDouble != 0.0) (incomeDouble / totalDouble) * 100 else 0.0
            val allowanceStr = DecimalFormat("0.00").format(percentUtilization)


            if (percentUtilization <= 100f) {
                incomeRatioSeekBar.progress = percentUtilization.toFloat()
            } else {
                incomeRatioSeekBar.progress = 100f
            }

            incomeRatioText.text = "$allowanceStr%"

            // Expense as a percentage of income, or 0 when income is 0. Expense 750 and income
            // 1000 give 75.00%. Values above 100 reach the text but are capped at 100 on the bar.
            val expenseUtilization = if (incomeDouble != 0.0) (expenseDouble / incomeDouble) * 100 else 0.0

            val clampedUtilization = min(expenseUtilization.toFloat(), 100f)
            expenseRatioSeekBar.progress = clampedUtilization

            expenseRatioText.text = "%.2f%%".format(expenseUtilization)
        }
    }

    /**
     * Each call builds a fresh layout manager and adapter, which replaces the previous list.
     * totalAmount is passed to the adapter even when it is null.
     */
    fun setupAccountList(totalAmount: Long?,pairs: List<SpendingList>) {
        binding.apply {

            transactionList.layoutManager = LinearLayoutManager(activity)
            transactionAdapter = ExpenseListAdapter(pairs,preferenceStore.selectedCurrency().symbol, totalAmount)
            transactionList.adapter = transactionAdapter
        }
    }
}
