/*
 * Shows one account's header, balance chart and recent transactions. createBinding inflates
 * item_edit and wraps the chart and picker areas in nested ChartPanelBinding and
 * ItemBudgetCategoryBinding objects. setupViews subscribes BalanceRecordsCallback handlers, tagged
 * 1 to 5, to five repository streams. setupListeners fills the public account fields from the
 * argument and stored preferences and attaches a TransactionAdapter to the picker. setupObservers
 * then sends a request for the account's balance, trend and latest records to
 * repository.loadAccountWiseData. Tapping a transaction publishes it on sortLiveData and opens the
 * detail screen.
 */
package com.pellemex.expensemanager.settings.fragment

import app.adapter.TransactionAdapter
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.base.AnalyticsViewBindingFragment
import app.databinding.ItemBudgetCategoryBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.DashboardAccountWiseDataApiRequest
import com.pellemex.expensemanager.dashboard.model.DateRangeParameters
import com.pellemex.expensemanager.dashboard.model.ReportParameters
import com.pellemex.expensemanager.dashboard.model.Transaction
import com.pellemex.expensemanager.settings.model.AccountListData
import app.dashboard.adapter2.TransactionClickListener
import app.databinding.ChartPanelBinding
import app.databinding.ItemEditBinding
import app.settings.handlers.BalanceRecordsCallback
import app.settings.handlers.RecordsClickListener
import app.callback.CallbackAdapter as TransactionLongClickHandler
import androidx.navigation.fragment.NavHostFragment
import app.budget.listeners.FunctionObserver
import app.profile.BackPressCallback
import app.util3.ExpenseUtils

class FragmentAccountBalanceRecords : AnalyticsViewBindingFragment<ItemEditBinding>(),
    TransactionClickListener {

    /**
     * Public state: setupListeners assigns accountType, accountId, accountTitle and accountData,
     * and setupObservers can refill accountId when it is still empty.
     */
    var accountType: String = ""
    var selectedIndex = 0
    var accountId: String = ""
    var accountTitle: String = ""
    var accountData: AccountListData? = null
    val backPressCallback = BackPressCallback(this, 7)
    var filterText: String = ""

    // The connection-error notice BalanceRecordsCallback shows.
    fun errorLogDialog() = showNetworkError()
    /**
     * Stays null until setupListeners creates it and attaches it to the picker's recycler.
     */
    var transactionAdapter: TransactionAdapter? = null

    /**
     * Clears selectionLiveData and publishes the record on sortLiveData before navigating, so both
     * values are already set when transactionDetailFragment is created. LiveData.setValue must run
     * on the main thread.
     */
    override fun onTransactionSelected(record: Transaction) {
        repository.selectionLiveData.value = null
        this.repository.sortLiveData.value = record
        NavHostFragment.findNavController(this).navigate(R.id.transactionDetailFragment, null, null)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ItemEditBinding {
        val view: View = inflater.inflate(R.layout.item_edit, container, false)

        // Required children are looked up in order; the first one missing is reported below
        var missingId = R.id.actionButton
        // chart and picker are fetched as plain Views because they are handed to the nested
        // bindings' bind, which looks up their own children. recordsHeader and recordsScroll are
        // checked for presence only.
        run {
            val filterLabel = ViewBindings.findChildViewById<View>(view, missingId) as MaterialButton? ?: return@run
            missingId = R.id.recordsHeader
            ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.leadingIcon
            val backButton = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
            missingId = R.id.trailingIcon
            val microphoneIcon = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
            missingId = R.id.recordsScroll
            ViewBindings.findChildViewById<View>(view, missingId) as NestedScrollView? ?: return@run
            missingId = R.id.label
            val screenTitle = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.chart
            val searchLayout: View = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            val binding1 = ChartPanelBinding.bind(searchLayout)
            missingId = R.id.picker
            val frameLayout: View = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            val binding = ItemBudgetCategoryBinding.bind(frameLayout)
            // Reached only when every lookup succeeded; if any lookup fails, control falls out of
            // run with missingId naming the failed view.
            return ItemEditBinding(view as ConstraintLayout, filterLabel, backButton, microphoneIcon, screenTitle, binding1, binding)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {

        // Observing with viewLifecycleOwner ties each subscription to the current view, so a
        // recreated view registers fresh observers instead of stacking them. Each stream gets a
        // BalanceRecordsCallback with its own tag.
        this.repository.headerLiveData.observe(this.viewLifecycleOwner, FunctionObserver(BalanceRecordsCallback(this, 1), 8))
        this.repository.accountDataLiveData.observe(this.viewLifecycleOwner, FunctionObserver(BalanceRecordsCallback(this, 2), 8))
        this.repository.selectedAccount.observe(this.viewLifecycleOwner, FunctionObserver(BalanceRecordsCallback(this, 3), 8))
        this.repository.deleteEvents.observe(this.viewLifecycleOwner, FunctionObserver(BalanceRecordsCallback(this, 4), 8))
        this.repository.nameLiveData.observe(this.viewLifecycleOwner, FunctionObserver(BalanceRecordsCallback(this, 5), 8))
    }

    override fun setupListeners() {
        this.requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner, this.backPressCallback)
        // getString returns "" for a missing key. When arguments itself is null, the type is
        // also "".
        accountType = arguments?.getString("accountType", "") ?: ""

        // With no stored account, accountId and accountTitle fall back to "". setupObservers
        // builds its filter from accountId and, as the base runs it first, reads the stored account itself.
        accountData = preferenceStore.getAccountListData()
        accountId = accountData?._id ?: ""
        accountTitle = accountData?.title ?: ""

        // Turns the picker panel into a transaction list by replacing its title and its filter
        // button text.
        requireBinding().picker.title.text = getString(R.string.latest_transactions_edit)
        (requireBinding().picker.filterButton as AppCompatTextView).setText(R.string.view_all)

        // A TextView runs a marquee only while it is selected, so this line matters when the label
        // uses marquee ellipsizing.
        requireBinding().label.isSelected = true

        // The adapter receives this fragment, which implements TransactionClickListener. The user
        // ID is set after the adapter is attached, and long presses go to a CallbackAdapter tagged
        // 5.
        transactionAdapter = TransactionAdapter(this)
        requireBinding().picker.recycler.adapter = transactionAdapter
        transactionAdapter?.currentUserId = preferenceStore.getUserId()
        transactionAdapter?.setOnDashboardTransactionLongClickListener(TransactionLongClickHandler(this, 5))
    }

    override fun setupClickListeners() {
        val v = this.requireBinding()
        v.leadingIcon.setOnClickListener(RecordsClickListener(this, 0))
        v.trailingIcon.setOnClickListener(RecordsClickListener(this, 1))
        v.actionButton.setOnClickListener(RecordsClickListener(this, 2))
        v.picker.filterButton.setOnClickListener(RecordsClickListener(this, 3))
    }

    override fun setupObservers() {
        // Falls back to the stored account when accountId is still empty, so the request below has
        // an account ID to use.
        if (accountId.isEmpty()) accountId = preferenceStore.getAccountListData()?._id ?: ""

        // API 26 (Android O) and later use getCurrentDateRanges, and older devices use
        // getCalendarDateRanges; both return a map that is read by key below.
        val dates = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ExpenseUtils.getCurrentDateRanges()
        } else {
            ExpenseUtils.getCalendarDateRanges()
        }

        // A key missing from the map gives null, which is passed on as that date bound.
        val curreDate = dates["Current Date"]
        val lastDate = dates["Last Four Days Date"]

        // One request covers a single account and asks for three reports: total balance, balance
        // trend, and the last records from lastDate to curreDate. BALANCE_TREND passes include =
        // true positionally.
        val request = DashboardAccountWiseDataApiRequest(
            accounts = listOf(accountId),
            TOTAL_BALANCE = ReportParameters(include = true),
            BALANCE_TREND = ReportParameters(true),
            LAST_RECORD = ReportParameters(
                include = true, DateRangeParameters(fromDate = lastDate, toDate = curreDate)
            )
        )

        this.repository.loadAccountWiseData(request)
    }
}
