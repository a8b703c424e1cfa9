/*
 * Drives the expense dashboard screen: it inflates one layout that holds every panel variant, then
 * gives each list panel its adapter and each tappable view a click handler. It also observes the
 * repository's live data and renders each result into the matching panel. Repository observers,
 * the click handlers and the broadcast receiver all hand off to DashboardCallback or
 * DashboardClickListener objects tagged with an integer. Those objects reach back into the public
 * methods here, such as showAccounts, showCashFlow, showTorvaLio and showExpenseInsights.
 * arrangeWidgets moves the chosen panel roots into the main container in the stored order, picking
 * one of three variants for cash flow and for expense insights from preference strings. Shared
 * state includes the carousel handler and runnable, the reused pie entry and color lists, the
 * currency symbol and the lazily created top-expense adapter.
 */
package com.pellemex.expensemanager.dashboard.fragment

import app.databinding.ImageHolderBinding

import app.databinding.ItemBudgetCategoryBinding

import app.adapter.TransactionAdapter
import app.adapter.ExpenseListAdapter
import app.adapter.MultiTypeDiffCallback

import app.databinding.ButtonRowBinding
import app.databinding.MainPagerBinding
import app.databinding.ListHeaderBinding
import app.databinding.ChartPanelBinding
import app.databinding.LinearListBinding
import app.databinding.SettingsBinding2

import androidx.navigation.fragment.NavHostFragment

import androidx.core.content.ContextCompat

import androidx.core.content.res.ResourcesCompat

import android.view.WindowInsetsController

import Y2.FormatUtils

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import androidx.viewbinding.ViewBindings
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAnimationType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor
import com.github.aachartmodel.aainfographics.aatools.AALinearGradientDirection
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.Gson
import com.pellemex.expensemanager.dashboard.model.TorvaLio
import com.pellemex.expensemanager.dashboard.model.CashFlow
import com.pellemex.expensemanager.dashboard.model.ImageSlidesModel
import com.pellemex.expensemanager.dashboard.model.SpendingList
import com.pellemex.expensemanager.dashboard.model.Transaction
import com.pellemex.expensemanager.settings.model.WidgetItem
import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.view.CircularSeekBar
import com.pellemex.expensemanager.widget.ExpenseIncomeMediumWidgetProvider
import com.pellemex.expensemanager.widget.ExpenseIncomeSmallWidgetProvider

import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet

import app.callback.CallbackAdapter
import app.callback.CallbackHandler

import com.github.mikephil.charting.formatter.PercentFormatter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.abs

import app.base.AnalyticsViewBindingFragment

import app.adapters.SettingsListAdapter

import app.databinding.ActionPanelBinding

import app.databinding.SimpleItemBinding

import app.util3.SettingsDefaults
import app.util3.ExpenseUtils

import app.dashboard.adapter2.DashboardAccountAdapter
import app.dashboard.adapter2.TopExpenseAdapter
import app.dashboard.adapter2.TransactionClickListener

import app.serialization.SettingsDefaultsCallback

import app.budget.listeners.DashboardCallback
import app.budget.listeners.DashboardClickListener
import app.budget.listeners.DashboardShowcaseCallback
import app.budget.listeners.FunctionObserver

import app.util3.PreferenceStore
import app.kotlin.Utils
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType
import app.observers.StringUtils

/**
 * Also acts as the TransactionClickListener handed to TransactionAdapter, so tapping a record in
 * the all-transactions list arrives at onTransactionSelected.
 */
class FragmentDashboard : AnalyticsViewBindingFragment<MainPagerBinding>(), TransactionClickListener {

    /**
     * Created in setupViews and bound to the accounts panel's list. showAccounts replaces its
     * data. Until setupViews runs it is null, so the ?. calls on it do nothing.
     */
    @JvmField
    var accountAdapter: DashboardAccountAdapter? = null
    /**
     * Bound to the all-transactions panel's list, with currentUserId taken from the preference
     * store at setup.
     */
    @JvmField
    var transactionAdapter: TransactionAdapter? = null
    /**
     * Bound to the top-expenses panel's list and built with MultiTypeDiffCallback(13) for list
     * diffing.
     */
    @JvmField
    var settingsAdapter: SettingsListAdapter? = null

    /** DashboardCallback hands the analytics' last records and costliest expenses to the dashboard's two lists. */
    fun interface RecordsListener { fun onDataChanged(items: List<Transaction>) }
    /**
     * Built anew on every read. While transactionAdapter is still null the getter returns null, so
     * a caller using ?. skips the update instead of failing.
     */
    val lastRecordListener: RecordsListener? get() = transactionAdapter?.let { a -> RecordsListener { a.setTransactions(it) } }
    /**
     * Same pattern as lastRecordListener, but it forwards the list to settingsAdapter.submitList,
     * the top-expenses panel.
     */
    val costlyExpensesListener: RecordsListener? get() = settingsAdapter?.let { a -> RecordsListener { a.submitList(it) } }
    @JvmField
    var topExpenseAdapter: TopExpenseAdapter? = null
    @JvmField
    var expenseAdapter: ExpenseListAdapter? = null
    @JvmField
    var budgetAdapter: ExpenseListAdapter? = null

    @JvmField
    var carouselPosition: Int = 0
    @JvmField
    var retryCount: Int = 0

    /**
     * Posts the banner carousel's runnable. onDestroyView clears everything queued on it; onPause
     * and onStop remove only pendingRunnable.
     */
    @JvmField
    var carouselHandler: Handler? = null
    /**
     * onPause and onStop evaluate pendingRunnable!! only when carouselHandler is non-null, because
     * a safe call skips its argument. So whenever the handler is assigned, this runnable must be
     * assigned too.
     */
    @JvmField
    var pendingRunnable: Runnable? = null

    // The names the dashboard's listeners use for the carousel fields and the panel updates below.
    var autoScrollHandler: Handler?
        get() = carouselHandler
        set(value) { carouselHandler = value }
    /**
     * Alias over pendingRunnable, so reading or writing either name changes the same field.
     */
    var autoScroller: Runnable?
        get() = pendingRunnable
        set(value) { pendingRunnable = value }
    val plannedAdapter: ExpenseListAdapter? get() = expenseAdapter
    /**
     * Stored in SettingsDefaults.selectedIndex rather than in the fragment, so the value outlives
     * this view. onResume compares it with the "appRateCount" preference.
     */
    var ratingStep: Int
        get() = SettingsDefaults.selectedIndex
        set(value) { SettingsDefaults.selectedIndex = value }
    /**
     * Keeps only AccountListData elements, so nulls and other types in the observed list are
     * dropped before rendering.
     */
    fun updateAccounts(account: List<Any?>) = showAccounts(account.filterIsInstance<AccountListData>())
    /** The "paywall" banner's bottom sheet. */
    fun openPaywall() = app.paywall.PaywallFragment().show(childFragmentManager, "PaywallFragment")
    /**
     * Forwards straight to showCashFlow.
     */
    fun updateCashFlow(cashFlow: CashFlow) = showCashFlow(cashFlow)
    /**
     * filterIsInstance drops null and non-TorvaLio elements, so a mixed list renders only its
     * TorvaLio points.
     */
    fun setTorvaLio(torvaLio: List<*>) = showTorvaLio(torvaLio.filterIsInstance<TorvaLio>())
    /**
     * Forwards straight to showExpenseInsights.
     */
    fun updateTopExpenses(spending: List<SpendingList>) = showExpenseInsights(spending)
    /**
     * Forwards to onBannerClick, which acts only on the "PromoCode" and "paywall" values.
     */
    fun onSlideSelected(imageSlidesModel: ImageSlidesModel) = onBannerClick(imageSlidesModel)
    /** Lays out the panels in the stored order (at start and on UPDATE_DASHBOARD_VIEWS), then refreshes. */
    fun loadDashboard() { arrangeWidgets(); refreshDashboard() }
    /**
     * Only asks the repository to load; the result reaches the screen later through the
     * accountList observer and showAccounts.
     */
    fun refreshAccounts() = repository.loadAccounts()
    /** Every navigation from the dashboard's cards starts without an earlier record's selections. */
    fun prepareForNavigation() = clearStateForNewAccountClick()
    /** The header's premium icon: the paywall of the stored premium type. */
    fun handleQuickAction() = navigateToPremium()
    /**
     * Uses requireContext, so calling it after the fragment has detached throws
     * IllegalStateException.
     */
    fun showMessage(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    /**
     * Prefixed by setAmountText to every amount shown in the balance and cash flow panels.
     */
    @JvmField
    var currencySymbol: String = ""
    /**
     * Reused by every showExpenseInsights call and passed directly to the PieDataSet it builds.
     */
    @JvmField
    val chartEntries = ArrayList<PieEntry>()
    /**
     * Index-aligned with chartEntries: entry i is drawn in color i, so both lists must grow
     * together.
     */
    @JvmField
    val chartColors = ArrayList<Int>()


    /**
     * Every repository LiveData gets a FunctionObserver wrapping DashboardCallback with its own
     * integer, and 1 as the second argument every time. Because these are LiveData observers bound
     * to viewLifecycleOwner, they receive values only while the view is at least started. When
     * they become active again they receive the latest value.
     */
    override fun setupListeners() {
        // Account list results are routed through index 14; updateAccounts is the entry point that
        // renders them.
        repository.accountList.observe(
            viewLifecycleOwner,
            FunctionObserver(
                DashboardCallback(this@FragmentDashboard, 14),
                1
            )
        )
        // Cash flow results, index 18; updateCashFlow feeds showCashFlow.
        repository.cashFlow.observe(
            viewLifecycleOwner,
            FunctionObserver(
                DashboardCallback(this@FragmentDashboard, 18),
                1
            )
        )
        // Refresh events, index 19.
        repository.refreshEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(
                DashboardCallback(this@FragmentDashboard, 19),
                1
            )
        )
        // Balance trend points, index 0, rendered by setTorvaLio through showTorvaLio.
        repository.torvaLio.observe(
            viewLifecycleOwner,
            FunctionObserver(
                DashboardCallback(this@FragmentDashboard, 0),
                1
            )
        )
        // Banner slide data, index 1.
        repository.bannerSlides.observe(
            viewLifecycleOwner,
            FunctionObserver(
                DashboardCallback(this@FragmentDashboard, 1),
                1
            )
        )
        // Spending categories, index 2, rendered by updateTopExpenses through showExpenseInsights.
        repository.spendingList.observe(
            viewLifecycleOwner,
            FunctionObserver(
                DashboardCallback(this@FragmentDashboard, 2),
                1
            )
        )

        // These two events are also observed with viewLifecycleOwner, so their observers are
        // removed when the view is destroyed.
        repository.transactionAddedEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(
                DashboardCallback(this@FragmentDashboard, 3),
                1
            )
        )
        // Deletion events, index 4, paired with the added-event observer above.
        repository.transactionDeletedEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(
                DashboardCallback(this@FragmentDashboard, 4),
                1
            )
        )
        // Widget settings events, index 5.
        repository.widgetSettingsEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(
                DashboardCallback(this@FragmentDashboard, 5),
                1
            )
        )
        // The transaction list, index 6.
        repository.transactionList.observe(
            viewLifecycleOwner,
            FunctionObserver(
                DashboardCallback(this@FragmentDashboard, 6),
                1
            )
        )
        // Top expenses, index 15.
        repository.topExpenses.observe(
            viewLifecycleOwner,
            FunctionObserver(
                DashboardCallback(this@FragmentDashboard, 15),
                1
            )
        )

        // Planned payments, index 16.
        repository.plannedPayments.observe(
            viewLifecycleOwner,
            FunctionObserver(
                DashboardCallback(this@FragmentDashboard, 16),
                1
            )
        )

        // Budget list, index 17.
        repository.budgetList.observe(
            viewLifecycleOwner,
            FunctionObserver(
                DashboardCallback(this@FragmentDashboard, 17),
                1
            )
        )
    }

    /**
     * Any broadcast it receives runs DashboardCallback index 20, but only through
     * runIfActivityAlive. onDestroyView unregisters it from the hosting activity, so it must have
     * been registered with that activity before each view is torn down, or Android's
     * unregisterReceiver throws IllegalArgumentException.
     */
    @JvmField
    val dashboardUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runIfActivityAlive(DashboardCallback(this@FragmentDashboard, 20))
        }
    }

    // Runs the callback only while the fragment is attached and its activity is still alive
    private fun runIfActivityAlive(callback: (Activity) -> Unit) {
        // Copying the activity property into a local lets the null check smart-cast it and keeps
        // every later check on that one instance.
        val activity = activity
        if (activity != null && isAdded && !isDetached) {
            // Exceptions thrown by the callback are caught and printed, so a failing callback
            // never propagates into the lifecycle method or receiver that called this.
            try {
                // A finishing or destroyed activity still satisfies the attached checks, so this
                // inner test stops callbacks that would touch a dying window.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    callback(activity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // requireActivity is still valid here because the fragment stays attached while its view
        // is destroyed.
        requireActivity().unregisterReceiver(dashboardUpdateReceiver)
        // Both banner carousels post on this handler; neither may run once the view is gone.
        carouselHandler?.removeCallbacksAndMessages(null)
    }


    /**
     * Runs callback 8 each time the screen resumes and sets the repository flag to true, the
     * opposite of refreshDashboard. The rating prompt runs callback 7 when the stored step reaches
     * the threshold. For example, with no "appRateCount" stored the threshold is 3, so
     * selectedIndex 3 qualifies if "isAppRated" is absent or true.
     */
    override fun onResume() {
        super.onResume()
        runIfActivityAlive(DashboardCallback(this@FragmentDashboard, 8))
        repository.setFlag(true)
        if (SettingsDefaults.selectedIndex >= preferenceStore.preference.getInt("appRateCount", 3) &&
            preferenceStore.preference.getBoolean("isAppRated", true)
        ) {
            runIfActivityAlive(DashboardCallback(this@FragmentDashboard, 7))
        }

    }
    /**
     * Stops the carousel from advancing while the screen is not in the foreground.
     */
    override fun onPause() {
        carouselHandler?.removeCallbacks(pendingRunnable!!)
        super.onPause()
    }

    override fun onStop() {
        // Repeats the onPause removal. Removing a runnable that is no longer queued has no effect,
        // so the second call is harmless.
        carouselHandler?.removeCallbacks(pendingRunnable!!)
        super.onStop()
    }

    /**
     * Inflates the layout, looks up each required child by resource id and assembles
     * MainPagerBinding by hand. Lookups whose result is discarded still throw through
     * findRequiredView if the view is absent. Panels of the same shape reuse one binding class,
     * and the trailing integer given to those constructors is passed through unchanged.
     */
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): MainPagerBinding {
        val view = inflater.inflate(2131558561, group, false)
        // Result unused; the lookup only enforces that the view exists.
        findRequiredView(view, 2131362167) as ConstraintLayout
        val imgAddTransaction = findRequiredView(view, 2131362436) as AppCompatImageView
        val imgCalendar = findRequiredView(view, 2131362530) as AppCompatImageView
        val imgNotification = findRequiredView(view, 2131362544) as AppCompatImageView
        val imgPremium = findRequiredView(view, 2131362554) as AppCompatImageView
        val imgProfile = findRequiredView(view, 2131362568) as ShapeableImageView
        val main = findRequiredView(view, 2131362651) as LinearLayout
        val swipeRefresh = findRequiredView(view, 2131363034) as SwipeRefreshLayout
        findRequiredView(view, 2131363453) as AppCompatTextView
        val txtUserName = findRequiredView(view, 2131363454) as AppCompatTextView

        val accountsView = findRequiredView(view, 2131363480)
        // Child lookups start from the panel view, not the root. Different panels reuse the same
        // child ids, for example the insights panels' chart and list, so a root-level search could
        // return another panel's child.
        val accountsList = findRequiredView(accountsView, 2131362827) as RecyclerView
        findRequiredView(accountsView, 2131363114) as AppCompatTextView
        val accountsAction = findRequiredView(accountsView, 2131363303) as AppCompatTextView
        // The accounts panel's list becomes recyclerView and its action text becomes txtAction,
        // the names used in setupViews and showAccounts.
        val layoutAccounts = ListHeaderBinding(accountsView as ConstraintLayout, accountsList, accountsAction, 0)

        val quickActionView = findRequiredView(view, 2131363482)
        val quickActionImage = findRequiredView(quickActionView, 2131362437) as AppCompatImageView
        // Only the image is kept; setupClickListeners later casts it back from imgAction.
        val layoutQuickAction = ImageHolderBinding(13, quickActionView as ConstraintLayout, quickActionImage, false)

        val frameHeader = findRequiredView(view, 2131363492) as FrameLayout
        val frameFooter = findRequiredView(view, 2131363493) as FrameLayout

        val balanceView = findRequiredView(view, 2131363497)
        findRequiredView(balanceView, 2131362616) as LinearLayout
        findRequiredView(balanceView, 2131362618) as LinearLayout
        findRequiredView(balanceView, 2131363132) as AppCompatTextView
        val txtBalance = findRequiredView(balanceView, 2131363219) as AppCompatTextView
        val txtExpenseBalance = findRequiredView(balanceView, 2131363225) as AppCompatTextView
        val txtIncomeBalance = findRequiredView(balanceView, 2131363226) as AppCompatTextView
        findRequiredView(balanceView, 2131363299) as AppCompatTextView
        val balanceAction = findRequiredView(balanceView, 2131363382) as AppCompatTextView
        // Balance, expense and income texts land in the slots later read as viewContent,
        // viewDetail and txtValue, which showCashFlow casts back to AppCompatTextView.
        val layoutBalance = ItemBudgetCategoryBinding(
            balanceView as ConstraintLayout, txtBalance, txtExpenseBalance, txtIncomeBalance, balanceAction, 9
        )

        val layoutTorvaLio = ChartPanelBinding.bindTorvaLio(findRequiredView(view, 2131363498))

        val budgetView = findRequiredView(view, 2131363499)
        val budgetContainer = findRequiredView(budgetView, 2131362609) as LinearLayout
        val budgetList = findRequiredView(budgetView, 2131362853) as RecyclerView
        findRequiredView(budgetView, 2131363221) as AppCompatTextView
        val budgetAction = findRequiredView(budgetView, 2131363457) as AppCompatTextView
        // Shares LinearListBinding with the planned-payments and top-expenses panels, which differ
        // only in ids and the trailing integer.
        val layoutBudget = LinearListBinding(budgetView as ConstraintLayout, budgetContainer, budgetList, budgetAction, 0)

        // All three cash flow variants are always inflated and bound; arrangeWidgets decides which
        // one enters the main container.
        val layoutCashFlowOne = SettingsBinding2.bind(findRequiredView(view, 2131363500))
        val layoutCashFlow = ActionPanelBinding.bind(findRequiredView(view, 2131363501))
        val layoutCashFlowTwo = ChartPanelBinding.bindCashFlow(findRequiredView(view, 2131363502))

        val insightsView = findRequiredView(view, 2131363503)
        val insightsChart = findRequiredView(insightsView, 2131362790) as PieChart
        findRequiredView(insightsView, 2131362919) as RelativeLayout
        findRequiredView(insightsView, 2131363224) as AppCompatTextView
        val insightsTotal = findRequiredView(insightsView, 2131363425) as AppCompatTextView
        findRequiredView(insightsView, 2131363426) as AppCompatTextView
        val insightsAction = findRequiredView(insightsView, 2131363459) as AppCompatTextView
        findRequiredView(insightsView, 2131363517)
        // The default insights variant has a pie chart but no list, so showExpenseInsights only
        // draws the pie for it.
        val layoutExpenseInsights = SimpleItemBinding(
            11, insightsView as ConstraintLayout, insightsChart, insightsTotal, insightsAction
        )

        val insightsOneView = findRequiredView(view, 2131363504)
        val insightsOneChart = findRequiredView(insightsOneView, 2131362790) as PieChart
        val insightsOneList = findRequiredView(insightsOneView, 2131362843) as RecyclerView
        findRequiredView(insightsOneView, 2131363224) as AppCompatTextView
        val insightsOneTotal = findRequiredView(insightsOneView, 2131363425) as AppCompatTextView
        val insightsOneAction = findRequiredView(insightsOneView, 2131363459) as AppCompatTextView
        findRequiredView(insightsOneView, 2131363517)
        // The pie chart goes into the slot read as viewContent and the list into viewDetail.
        // showExpenseInsights casts them back to PieChart and RecyclerView.
        val layoutExpenseInsightsOne = ItemBudgetCategoryBinding(
            insightsOneView as ConstraintLayout, insightsOneChart, insightsOneList, insightsOneTotal, insightsOneAction, 10
        )

        val insightsTwoView = findRequiredView(view, 2131363505)
        // This variant puts an AAChartView, not a PieChart, into viewContent, so
        // showExpenseInsights casts that slot differently in its "Two" branch.
        val insightsTwoChart = findRequiredView(insightsTwoView, 2131361806) as AAChartView
        val insightsTwoList = findRequiredView(insightsTwoView, 2131362843) as RecyclerView
        findRequiredView(insightsTwoView, 2131363224) as AppCompatTextView
        val insightsTwoTotal = findRequiredView(insightsTwoView, 2131363425) as AppCompatTextView
        val insightsTwoAction = findRequiredView(insightsTwoView, 2131363459) as AppCompatTextView
        findRequiredView(insightsTwoView, 2131363517)
        val layoutExpenseInsightsTwo = ItemBudgetCategoryBinding(
            insightsTwoView as ConstraintLayout, insightsTwoChart, insightsTwoList, insightsTwoTotal, insightsTwoAction, 11
        )

        val actionView = findRequiredView(view, 2131363506)
        val btnAction = findRequiredView(actionView, 2131362024) as MaterialButton
        findRequiredView(actionView, 2131362513) as AppCompatImageView
        findRequiredView(actionView, 2131363273) as AppCompatTextView
        findRequiredView(actionView, 2131363274) as AppCompatTextView
        // Only the button is kept; it is the panel's single click target.
        val layoutAction = ButtonRowBinding(actionView as ConstraintLayout, btnAction, 1)

        val plannedView = findRequiredView(view, 2131363507)
        val plannedContainer = findRequiredView(plannedView, 2131362611) as LinearLayout
        val plannedList = findRequiredView(plannedView, 2131362854) as RecyclerView
        findRequiredView(plannedView, 2131363227) as AppCompatTextView
        val plannedAction = findRequiredView(plannedView, 2131363460) as AppCompatTextView
        val layoutPlannedPayments = LinearListBinding(
            plannedView as ConstraintLayout, plannedContainer, plannedList, plannedAction, 1
        )

        val topExpensesView = findRequiredView(view, 2131363508)
        val topExpensesContainer = findRequiredView(topExpensesView, 2131362612) as LinearLayout
        val topExpensesList = findRequiredView(topExpensesView, 2131362855) as RecyclerView
        findRequiredView(topExpensesView, 2131363424) as AppCompatTextView
        val topExpensesAction = findRequiredView(topExpensesView, 2131363462) as AppCompatTextView
        val layoutTopExpenses = LinearListBinding(
            topExpensesView as ConstraintLayout, topExpensesContainer, topExpensesList, topExpensesAction, 2
        )

        // setupViews later casts this binding's viewDetail to RecyclerView and setupClickListeners
        // casts its txtAction to AppCompatTextView.
        val layoutAllTransactions = ItemBudgetCategoryBinding.bind(findRequiredView(view, 2131363509))
        val viewPagerBanner = findRequiredView(view, 2131363524) as ViewPager2
        val viewPagerSlides = findRequiredView(view, 2131363525) as ViewPager2

        // Arguments are matched by position, and many share a view type, so swapping two would
        // still compile while binding the wrong views.
        return MainPagerBinding(
            view as ConstraintLayout,
            imgAddTransaction, imgCalendar, imgNotification, imgPremium, imgProfile,
            main, swipeRefresh, txtUserName, layoutAccounts, layoutQuickAction,
            frameHeader, frameFooter, layoutBalance, layoutTorvaLio, layoutBudget, layoutCashFlowOne,
            layoutCashFlow, layoutCashFlowTwo, layoutExpenseInsights, layoutExpenseInsightsOne,
            layoutExpenseInsightsTwo, layoutAction, layoutPlannedPayments,
            layoutTopExpenses, layoutAllTransactions, viewPagerBanner, viewPagerSlides
        )
    }

    // Fails the same way as generated view binding code when a required child view is absent
    private fun findRequiredView(parent: View, id: Int): View =
        ViewBindings.findChildViewById<View>(parent, id) ?: throw NullPointerException(
            "Missing required view with ID: " + parent.resources.getResourceName(id)
        )

    /**
     * Colors the status bar and creates and attaches every list adapter. It then configures
     * pull-to-refresh, runs callback 9 and, while the showcase preference allows, shows a one-step
     * guide pointing at the add-transaction icon. The adapters created here must exist before
     * observed data arrives, because the update paths reach them through nullable fields.
     */
    override fun setupViews() {
        // If the activity is gone the window is null and nothing is set.
        activity?.window?.statusBarColor =
            activity?.getColor(2131099678) ?: Color.TRANSPARENT
        // WindowInsetsController exists only from API 30, so older versions keep their default
        // status bar appearance.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            activity?.window?.decorView?.windowInsetsController?.let {
                // Passing the flag as both value and mask turns on light-status-bar mode, which
                // draws dark icons over the colored bar.
                it.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            }
        }

        accountAdapter = DashboardAccountAdapter(this@FragmentDashboard)
        requireBinding().layoutAccounts.recyclerView.adapter = accountAdapter

        transactionAdapter = TransactionAdapter(this@FragmentDashboard)
        (requireBinding().layoutAllTransactions.viewDetail as RecyclerView).adapter = transactionAdapter
        // Read once at setup, so a later user change needs the adapter's field reassigned.
        transactionAdapter?.currentUserId = preferenceStore.getUserId()

        settingsAdapter = SettingsListAdapter(MultiTypeDiffCallback(13))
        requireBinding().layoutTopExpenses.recyclerView.adapter = settingsAdapter

        expenseAdapter = ExpenseListAdapter(SettingsDefaultsCallback(4))
        requireBinding().layoutPlannedPayments.recyclerView.adapter = expenseAdapter

        budgetAdapter = ExpenseListAdapter(DashboardCallback(this@FragmentDashboard, 10))
        requireBinding().layoutBudget.recyclerView.adapter = budgetAdapter

        // Both the transaction adapter's long-click and the settings adapter's callback use index
        // 17 of their respective handler classes.
        transactionAdapter?.onItemLongClick = CallbackAdapter(this@FragmentDashboard, 17)
        settingsAdapter?.callback = CallbackHandler(this@FragmentDashboard, 17)

        requireBinding().swipeRefresh.setColorSchemeColors(

            ContextCompat.getColor(requireContext(), 2131099678)

        )
        // DashboardShowcaseCallback serves as the swipe refresh listener here and as the guide's
        // dismiss handler below.
        requireBinding().swipeRefresh.setOnRefreshListener(

            DashboardShowcaseCallback(this@FragmentDashboard)

        )
        runIfActivityAlive(DashboardCallback(this@FragmentDashboard, 9))
        // The guide shows whenever "isAddRecordShowcase" is true, which includes its absence since
        // the default is true.
        if (preferenceStore.preference.getBoolean("isAddRecordShowcase", true)) {
            // Font loading can return null; the typefaces are applied only when they load.
            val w_bold = ResourcesCompat.getFont(requireContext(), 2131296260)
            val w_med = ResourcesCompat.getFont(requireContext(), 2131296258)
            val showcaseContext = context
            GuideView.Builder(showcaseContext).setTargetView(requireBinding().imgAddTransaction).apply {
                setGravity(Gravity.center)
                // The guide closes only when the user taps the highlighted add-transaction icon.
                setDismissType(DismissType.targetView)
                setPointerType(PointerType.arrow)
                val dp = showcaseContext!!.resources.displayMetrics.density
                setTitle("Create New Transaction")
                setContentText(
                    "Quickly record your income, expense, or \n transfer with just a few taps."
                )
                setTitleTextSize(19)
                setContentTextSize(14)
                w_bold?.let { setTitleTypeFace(it) }
                w_med?.let { setContentTypeFace(it) }
                // A new DashboardShowcaseCallback is created on dismissal, and its onDismiss runs
                // on that instance.
                setGuideListener { DashboardShowcaseCallback(this@FragmentDashboard).onDismiss() }
                build().show()
            }
        }
    }

    /**
     * Gives each header icon and each panel's action view its own DashboardClickListener index.
     * The indices 0 through 19 each appear exactly once. Hidden panel variants get listeners too,
     * so switching variants needs no rewiring.
     */
    override fun setupClickListeners() {
        requireBinding().imgAddTransaction.setOnClickListener(
            DashboardClickListener(this@FragmentDashboard, 0)
        )
        requireBinding().imgPremium.setOnClickListener(
            DashboardClickListener(this@FragmentDashboard, 11)
        )
        requireBinding().imgNotification.setOnClickListener(
            DashboardClickListener(this@FragmentDashboard, 12)
        )
        requireBinding().imgCalendar.setOnClickListener(
            DashboardClickListener(this@FragmentDashboard, 13)
        )
        // Shown only when accounts exist, since showAccounts hides it for an empty list.
        requireBinding().layoutAccounts.txtAction.setOnClickListener(
            DashboardClickListener(this@FragmentDashboard, 14)
        )
        (requireBinding().layoutAllTransactions.txtAction as AppCompatTextView).setText(com.pellemex.expensemanager.R.string.view_all)
        (requireBinding().layoutAllTransactions.txtAction as AppCompatTextView).setOnClickListener(
            DashboardClickListener(this@FragmentDashboard, 15)
        )
        requireBinding().imgProfile.setOnClickListener(
            DashboardClickListener(this@FragmentDashboard, 16)
        )
        requireBinding().layoutTorvaLio.txtAction.setOnClickListener(
            DashboardClickListener(this@FragmentDashboard, 17)
        )
        (requireBinding().layoutBalance.txtAction as AppCompatTextView).setOnClickListener(
            DashboardClickListener(this@FragmentDashboard, 18)
        )
        (requireBinding().layoutTopExpenses.txtAction).setOnClickListener(

            DashboardClickListener(this@FragmentDashboard, 19)

        )
        (requireBinding().layoutExpenseInsights.txtAction as AppCompatTextView)
            .setOnClickListener(DashboardClickListener(this@FragmentDashboard, 1))

        (requireBinding().layoutExpenseInsightsOne.txtAction as AppCompatTextView)
            .setOnClickListener(DashboardClickListener(this@FragmentDashboard, 2))

        (requireBinding().layoutExpenseInsightsTwo.txtAction as AppCompatTextView)
            .setOnClickListener(DashboardClickListener(this@FragmentDashboard, 3))

        // Planned payments action, index 4.
        requireBinding().layoutPlannedPayments.txtAction.setOnClickListener(

            DashboardClickListener(this@FragmentDashboard, 4)

        )
        requireBinding().layoutBudget.txtAction.setOnClickListener(

            DashboardClickListener(this@FragmentDashboard, 5)

        )

        // The action panel's button, index 6.
        requireBinding().layoutAction.btnAction.setOnClickListener(

            DashboardClickListener(this@FragmentDashboard, 6)

        )
        (requireBinding().layoutCashFlowOne.txtAction as AppCompatTextView)
            .setOnClickListener(DashboardClickListener(this@FragmentDashboard, 7))
        // The cash flow "Two" variant's action; the other two variants get 7 and 9.
        requireBinding().layoutCashFlowTwo.txtAction.setOnClickListener(
            DashboardClickListener(this@FragmentDashboard, 8)
        )
        (requireBinding().layoutCashFlow.txtAction as AppCompatTextView)
            .setOnClickListener(DashboardClickListener(this@FragmentDashboard, 9))
        (requireBinding().layoutQuickAction.imgAction as AppCompatImageView)
            .setOnClickListener(DashboardClickListener(this@FragmentDashboard, 10))
    }




    /**
     * Clears the option and category first, then stores the tapped record, so the next screen sees
     * only this record's context. It then navigates by destination id. findNavController throws if
     * this fragment is not hosted in a NavHostFragment.
     */
    override fun onTransactionSelected(record: Transaction) {
        repository.setSelectOption(null)
        repository.setSelectedCategory(null)
        repository.setSelectedRecord(record)
        NavHostFragment.findNavController(this@FragmentDashboard).navigate(2131361884,null,null)
    }

    /** Clears the selections of an earlier record before an account is opened from the list. */
    fun clearStateForNewAccountClick() {
        // The same three setters as onTransactionSelected, with the record also cleared.
        repository.setSelectOption(null)
        repository.setSelectedCategory(null)
        repository.setSelectedRecord(null)
    }

    /**
     * Chooses a layout by count. Zero or one account uses a single horizontal row. Two or more use
     * a horizontal grid with two rows, so five accounts fill three columns. It hides the action
     * text when the list is empty, persists the list or removes the stored copy, and for group
     * users toggles the adapter header.
     */
    fun showAccounts(account: List<AccountListData>) {
        val isEmpty = account.isEmpty()
        val isSingleItem = account.isEmpty() || account.size == 1
        requireBinding().layoutAccounts.recyclerView.layoutManager =
            if (isSingleItem) {
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            } else GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
        // Equivalent to !isEmpty.
        requireBinding().layoutAccounts.txtAction.isVisible = isEmpty != true
        accountAdapter?.setAccountList(if (isEmpty) emptyList() else account)
        if (!isEmpty) {
            // Stored as Gson JSON under "accountList" on every non-empty update, so the preference
            // mirrors the latest list. An empty list removes the key instead.
            Utils.savePreference(preferenceStore.preference, "accountList", Gson().toJson(account))
        }else{
            PreferenceStore.removeValue(preferenceStore.preference, "accountList")
        }
        if (SettingsDefaults.isGroupUser) {
            // Defaults to true when the preference is absent, which keeps the header hidden.
            val isDx = preferenceStore.preference.getBoolean("isUserActiveGroupDashboardAddAccount", true)
            repository.setIsUserActiveDashboardAddAccount(isDx)
            accountAdapter?.apply {
                showHeader = isDx != true
                // showHeader is read when items bind, so a full rebind is forced after changing
                // it.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Writes balance to four text views and income and expense to three each. It then fills
     * whichever cash flow variant the stored type selects. At the end it asks both home-screen
     * widget providers to redraw. Null amounts print as zero through setAmountText and count as 0
     * in the percentages and chart.
     */
    fun showCashFlow(cashFlow: CashFlow) {
        setAmountText((requireBinding().layoutBalance.viewContent as AppCompatTextView), cashFlow.balance)
        setAmountText((requireBinding().layoutCashFlowOne.txtCashFlowAmount as AppCompatTextView), cashFlow.balance)
        setAmountText((requireBinding().layoutCashFlowTwo.txtCashFlowAmount), cashFlow.balance)
        setAmountText((requireBinding().layoutCashFlow.txtCashFlowAmount as AppCompatTextView), cashFlow.balance)
        setAmountText((requireBinding().layoutBalance.txtValue as AppCompatTextView), cashFlow.income)
        setAmountText((requireBinding().layoutCashFlowOne.txtCashFlowIncomeAmount as AppCompatTextView), cashFlow.income)
        setAmountText((requireBinding().layoutCashFlow.txtCashFlowIncomeAmount as AppCompatTextView), cashFlow.income)
        setAmountText((requireBinding().layoutBalance.viewDetail as AppCompatTextView), cashFlow.expense)
        setAmountText((requireBinding().layoutCashFlowOne.txtCashFlowExpenseAmount as AppCompatTextView), cashFlow.expense)
        setAmountText((requireBinding().layoutCashFlow.txtCashFlowExpenseAmount as AppCompatTextView), cashFlow.expense)
        val cashFlowWidgetType = preferenceStore.getCashFlowWidgetType()
        if(cashFlowWidgetType == "One"){
            val balance = cashFlow.balance ?: 0L
            val income = cashFlow.income ?: 0L
            val expense = cashFlow.expense ?: 0L
            // Both percentages are relative to balance. For example, with balance 1000, income 400
            // and expense 250, income is 40 and the value named balancePercent, which drives the
            // expense seek bar, is 25. A zero balance yields 0 for both instead of dividing by
            // zero.
            val balancePercent = if (balance != 0L) (expense.toFloat() / balance) * 100 else 0f
            val incomePercent = if (balance != 0L) (income.toFloat() / balance) * 100 else 0f
            val incomePercentValue = FormatUtils.formatAmountFloat(incomePercent)
            val expensePercentValue = FormatUtils.formatAmountFloat(balancePercent)

            (requireBinding().layoutCashFlowOne.seekBarIncome as CircularSeekBar).progress = incomePercentValue
            (requireBinding().layoutCashFlowOne.seekBarExpense as CircularSeekBar).progress = expensePercentValue
            (requireBinding().layoutCashFlowOne.txtIncomePercent as AppCompatTextView).text = incomePercentValue.toInt().toString()+"%"
            (requireBinding().layoutCashFlowOne.txtExpensePercent as AppCompatTextView).text = expensePercentValue.toInt().toString()+"%"
        }else if(cashFlowWidgetType == "Two"){

            // A two-column chart of income and expense, colored green and red by point. Null
            // amounts are charted as 0.
            val aaChartModel = AAChartModel()
                .animationType(AAChartAnimationType.EaseInQuad)
                .animationDuration(2000)
                .chartType(AAChartType.Column)
                .dataLabelsEnabled(false)
                .categories(arrayOf("Income", "Expense"))
                .colorsTheme(arrayOf<Any>("#3BC35D", "#F4061D"))
                .yAxisTitle("")
                .axesTextColor("#898989")
                .tooltipEnabled(false)
                .legendEnabled(false)
                .series(
                    arrayOf<Any>(
                        AASeriesElement()
                            .data(arrayOf<Any>(cashFlow.income ?: 0L, cashFlow.expense ?: 0L))
                            .colorByPoint(true)
                    )
                )

            // Redrawn with a fresh model on every update.
            val aaChartView = requireBinding().layoutCashFlowTwo.chartView
            aaChartView.aa_drawChartWithChartModel(aaChartModel)
        }else{
            val balance = cashFlow.balance ?: 0L
            val income = cashFlow.income ?: 0L
            val expense = cashFlow.expense ?: 0L
            // Same formula as the "One" branch, used here for the default linear progress bars.
            val balancePercent = if (balance != 0L) (expense.toFloat() / balance) * 100 else 0f
            val incomePercent = if (balance != 0L) (income.toFloat() / balance) * 100 else 0f


            (requireBinding().layoutCashFlow.progressIncome as LinearProgressIndicator).setProgress(FormatUtils.formatAmountFloat(incomePercent).toInt(),true)
            (requireBinding().layoutCashFlow.progressExpense as LinearProgressIndicator).setProgress(FormatUtils.formatAmountFloat(balancePercent).toInt(),true)


        }

        // Each provider's onUpdate is called directly with the ids of every placed instance of
        // that widget, so home-screen widgets redraw after each cash flow update. With no placed
        // widgets the id array is empty.
        val expenseIncomeSmallWidgetProvider = ExpenseIncomeSmallWidgetProvider()
        val expenseIncomeSmallAppWidgetManager = AppWidgetManager.getInstance(requireContext())
        val expenseIncomeSmallAppWidgetId: IntArray = expenseIncomeSmallAppWidgetManager.getAppWidgetIds(
            ComponentName(
                requireContext(), ExpenseIncomeSmallWidgetProvider::class.java)
        )
        expenseIncomeSmallWidgetProvider.onUpdate(requireContext(), expenseIncomeSmallAppWidgetManager, expenseIncomeSmallAppWidgetId)


        // Same redraw for the medium widget, using its own provider class to look up ids.
        val expenseIncomeMediumWidgetProvider = ExpenseIncomeMediumWidgetProvider()
        val expenseIncomeMediumAppWidgetManager = AppWidgetManager.getInstance(requireContext())
        val expenseIncomeMediumAppWidgetId: IntArray = expenseIncomeMediumAppWidgetManager.getAppWidgetIds(
            ComponentName(
                requireContext(), ExpenseIncomeMediumWidgetProvider::class.java)
        )
        expenseIncomeMediumWidgetProvider.onUpdate(requireContext(), expenseIncomeMediumAppWidgetManager, expenseIncomeMediumAppWidgetId)

    }

    /**
     * Sets the repository flag to false; onResume sets it back to true. Edit-transaction mode is
     * switched on in the same step.
     */
    fun refreshDashboard() {
        repository.setFlag(false)
        repository.setIsEditTransactionMode(true)
    }

    /**
     * Builds "- " for negatives, then the currency symbol, a space and the formatted absolute
     * value with any "-" removed. For example, with symbol "$", -1500 becomes "- $ " followed by
     * the formatted 1500. Null is shown as an unsigned 0. Stripping "-" also covers
     * abs(Long.MIN_VALUE), which stays negative.
     */
    fun setAmountText(textView: AppCompatTextView, value: Long?){
        textView.text = StringBuilder().apply {
            if ((value ?: 0L) < 0) append("- ")
        }.append(currencySymbol).append(" ")
            .append(StringUtils.remove(ExpenseUtils.formatAmount(if(value != null)abs(value)else 0L), "-"))
            .toString()
    }


    /**
     * Shows the three insights action links and the stored total, then builds pie slices and chart
     * data for whichever variant the preference selects. The total is the raw
     * "isTopExpenseCategoryTotalBalance" string, default "0", shown without currency formatting.
     */
    fun showExpenseInsights(s: List<SpendingList>) {
        (requireBinding().layoutExpenseInsights.txtAction as AppCompatTextView).isVisible = true
        (requireBinding().layoutExpenseInsightsOne.txtAction as AppCompatTextView).isVisible = true
        (requireBinding().layoutExpenseInsightsTwo.txtAction as AppCompatTextView).isVisible = true
        val totalBalance = preferenceStore.preference.getString("isTopExpenseCategoryTotalBalance", "0") ?: "0"
        (requireBinding().layoutExpenseInsights.txtValue as AppCompatTextView).text = totalBalance
        (requireBinding().layoutExpenseInsightsOne.txtValue as AppCompatTextView).text = totalBalance
        (requireBinding().layoutExpenseInsightsTwo.txtValue as AppCompatTextView).text = totalBalance


        // Largest amount first. Null amounts sort after all non-null ones in descending order and
        // are charted as 0.
        val sortedEntries = s.sortedByDescending { it.amount }
        // The entry and color lists are fields reused across calls, so they are cleared before
        // refilling. Entries with an empty color string get gray, so colors stay matched to entries.
        chartEntries.clear()
        chartColors.clear()
        // Four or more categories keep the top three and merge the rest into one "Other" slice.
        // For example, amounts 500, 300, 200, 100 and 50 give slices 500, 300, 200 and Other 150.
        // With exactly four, Other holds just the fourth.
        if (s.size >= 4) {
            sortedEntries.take(3).forEach { item ->
                chartEntries.add(PieEntry(item.amount?.toFloat() ?: 0.0f, item.title))
                if (item.color.isNotEmpty()) {
                    // Color.parseColor throws IllegalArgumentException on a non-empty string it
                    // cannot parse, so stored category colors must be valid color strings.
                    chartColors.add(Color.parseColor(item.color))
                } else chartColors.add(Color.GRAY)
            }

            // Everything after the three largest categories is grouped into one slice
            val otherTotal = sortedEntries.drop(3).sumOf { it.amount ?: 0L }
            chartEntries.add(PieEntry(otherTotal.toFloat(), "Other"))
            chartColors.add(Color.parseColor("#4682B4"))

        }else {
            sortedEntries.forEach { item ->
                chartEntries.add(PieEntry(item.amount?.toFloat() ?: 0.0f, item.title))
                if (item.color.isNotEmpty()) {
                    chartColors.add(Color.parseColor(item.color))
                } else chartColors.add(Color.GRAY)
            }
        }
        // Values are drawn outside their slices with two-segment connector lines, and the colors
        // come from chartColors by index.
        val dataSet = PieDataSet(chartEntries, "").apply {
            colors = chartColors
            setValueTextSize(14.0f)
            setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
            setValueLinePart1OffsetPercentage(80.0f)
            setValueLinePart1Length(0.4f)
            setValueLinePart2Length(0.6f)
            setValueLineWidth(1.0f)
            setValueLineColor(Color.BLACK)
        }

        // A missing preference becomes "", which selects the default pie variant.
        val expenseChartWidgetType = preferenceStore.preference.getString("expenseInsightsWidgetType", "") ?: ""
        if(expenseChartWidgetType == "One") {
            // The adapter is created on the first call and attached to the shown recycler view
            // whenever it is not yet set there. Every call passes it the new entries. The "One"
            // and "Two" layouts share this field.
            if (topExpenseAdapter == null) {
                topExpenseAdapter = TopExpenseAdapter()
            }
            val recyclerView = requireBinding().layoutExpenseInsightsOne.viewDetail as RecyclerView
            if (recyclerView.adapter !== topExpenseAdapter) {
                recyclerView.adapter = topExpenseAdapter
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            }
            // The list receives every sorted category, not the grouped slices, so it can show more
            // rows than the chart has slices.
            topExpenseAdapter?.submitList(sortedEntries)
            val pieData = PieData(dataSet)
            // With setUsePercentValues(true), the chart turns each slice into its share of the
            // total before this formatter renders it.
            val percentFormatter = PercentFormatter(requireBinding().layoutExpenseInsightsOne.viewContent as PieChart)
            pieData.setValueFormatter(percentFormatter)
            (requireBinding().layoutExpenseInsightsOne.viewContent as PieChart).data = pieData

            (requireBinding().layoutExpenseInsightsOne.viewContent as PieChart).setUsePercentValues(true)
            (requireBinding().layoutExpenseInsightsOne.viewContent as PieChart).isDrawHoleEnabled = true
            (requireBinding().layoutExpenseInsightsOne.viewContent as PieChart).setHoleColor(Color.TRANSPARENT)
            (requireBinding().layoutExpenseInsightsOne.viewContent as PieChart).setTransparentCircleColor(Color.TRANSPARENT)
            (requireBinding().layoutExpenseInsightsOne.viewContent as PieChart).setDrawCenterText(true)
            (requireBinding().layoutExpenseInsightsOne.viewContent as PieChart).setHoleRadius(48f)
            (requireBinding().layoutExpenseInsightsOne.viewContent as PieChart).setEntryLabelColor(Color.BLACK)
            (requireBinding().layoutExpenseInsightsOne.viewContent as PieChart).setEntryLabelTextSize(12f)
            (requireBinding().layoutExpenseInsightsOne.viewContent as PieChart).setDrawEntryLabels(false)
            (requireBinding().layoutExpenseInsightsOne.viewContent as PieChart).setNoDataText("")
            (requireBinding().layoutExpenseInsightsOne.viewContent as PieChart).transparentCircleRadius = 20f
            (requireBinding().layoutExpenseInsightsOne.viewContent as PieChart).setDrawEntryLabels(false)
            (requireBinding().layoutExpenseInsightsOne.viewContent as PieChart).description?.isEnabled = false
            (requireBinding().layoutExpenseInsightsOne.viewContent as PieChart).invalidate()

        }else if(expenseChartWidgetType == "Two"){


            // This column chart takes every category of s in its incoming order, each with its own
            // color string and raw amount, with no sorting or "Other" grouping.
            val aaChartModel: AAChartModel = AAChartModel()
                .animationType(AAChartAnimationType.EaseInQuad)
                .animationDuration(2000)
                .chartType(AAChartType.Column)
                .dataLabelsEnabled(false)
                .categories(s.map { it.title }.toTypedArray())
                .colorsTheme(s.map { it.color as Any }.toTypedArray())
                .yAxisTitle("")
                .axesTextColor("#898989")
                .tooltipEnabled(false)
                .legendEnabled(false)
                .series(
                    arrayOf<Any>(
                        AASeriesElement()
                            .data(s.map { it.amount as Any }.toTypedArray())
                            .colorByPoint(true)
                    )
                )

            // The "Two" panel's viewContent holds an AAChartView, so it is cast to that type here.
            val aaChartView = (requireBinding().layoutExpenseInsightsTwo.viewContent) as AAChartView
            aaChartView.aa_drawChartWithChartModel(aaChartModel)
            // Same lazy creation and attach-once logic as the "One" branch, so one adapter
            // instance moves to whichever list is shown.
            if (topExpenseAdapter == null) {
                topExpenseAdapter = TopExpenseAdapter()
            }
            val recyclerView = requireBinding().layoutExpenseInsightsTwo.viewDetail as RecyclerView
            if (recyclerView.adapter !== topExpenseAdapter) {
                recyclerView.adapter = topExpenseAdapter
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            }
            topExpenseAdapter?.submitList(sortedEntries)
        }else{
            // Default variant: pie chart only, with the same styling as the "One" variant but no
            // list.
            val pieData = PieData(dataSet)
            val percentFormatter = PercentFormatter(requireBinding().layoutExpenseInsights.viewContent as PieChart)
            pieData.setValueFormatter(percentFormatter)
            (requireBinding().layoutExpenseInsights.viewContent as PieChart).data = pieData

            (requireBinding().layoutExpenseInsights.viewContent as PieChart).setUsePercentValues(true)
            (requireBinding().layoutExpenseInsights.viewContent as PieChart).isDrawHoleEnabled = true
            (requireBinding().layoutExpenseInsights.viewContent as PieChart).setHoleColor(Color.TRANSPARENT)
            (requireBinding().layoutExpenseInsights.viewContent as PieChart).setTransparentCircleColor(Color.TRANSPARENT)
            (requireBinding().layoutExpenseInsights.viewContent as PieChart).setDrawCenterText(true)
            (requireBinding().layoutExpenseInsights.viewContent as PieChart).setHoleRadius(48f)
            (requireBinding().layoutExpenseInsights.viewContent as PieChart).setEntryLabelColor(Color.BLACK)
            (requireBinding().layoutExpenseInsights.viewContent as PieChart).setEntryLabelTextSize(12f)
            (requireBinding().layoutExpenseInsights.viewContent as PieChart).setDrawEntryLabels(false)
            (requireBinding().layoutExpenseInsights.viewContent as PieChart).setNoDataText("")
            (requireBinding().layoutExpenseInsights.viewContent as PieChart).transparentCircleRadius = 20f
            (requireBinding().layoutExpenseInsights.viewContent as PieChart).setDrawEntryLabels(false)
            (requireBinding().layoutExpenseInsights.viewContent as PieChart).description?.isEnabled = false
            (requireBinding().layoutExpenseInsights.viewContent as PieChart).invalidate()
        }


    }

    /**
     * Draws the balance trend as an area chart with one point per TorvaLio item, in list order.
     * Each date is parsed as year-month-day and labeled as month-day. An item whose date fails to
     * parse keeps its raw string as the label.
     */
    fun showTorvaLio(torvaLio: List<TorvaLio>) {
        val gradientColor = AAGradientColor.linearGradient(
            AALinearGradientDirection.ToBottom,
            "rgba(183, 114, 255,1)",
            "rgba(183, 114, 255,0.1)"
        )
        // Both formats are created per call and used only on this thread.
        val dateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val categories = torvaLio.map { item ->
            try {
                val date = inputFormat.parse(item.date) ?: Date()
                dateFormat.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
                item.date
            }
        }.toTypedArray()
        // Balances become the series values, index-aligned with the category labels above.
        val seriesData = torvaLio.map { it.balance }.toTypedArray<Any>()
        // threshold(0) fills the area from the zero line, and the fill fades from the line color
        // to nearly transparent downward. Touch events are off, so the chart does not react to
        // taps.
        val aaChartModel = AAChartModel()
            .chartType(AAChartType.Area)
            .axesTextColor("#000000")
            .yAxisGridLineWidth(1)
            .yAxisAllowDecimals(true)
            .categories(categories)
            .dataLabelsEnabled(false)
            .xAxisGridLineWidth(0)
            .xAxisLabelsEnabled(true)
            .markerRadius(2)
            .yAxisLabelsEnabled(true)
            .yAxisTitle("")
            .markerRadius(6)
            .markerSymbol(AAChartSymbolType.Circle)
            .markerSymbolStyle(AAChartSymbolStyleType.InnerBlank)
            .legendEnabled(false)
            .series(arrayOf<Any>(
                AASeriesElement()
                    .threshold(0)
                    .data(seriesData)
                    .lineWidth(2)
                    .color("rgba(183, 114, 255,1)")
                    .fillColor(gradientColor)
            ))
            .touchEventEnabled(false)
        // The chart is redrawn from a new model on each update, replacing the previous points.
        val aaChartView = (requireBinding().layoutTorvaLio.chartView)
        aaChartView.aa_drawChartWithChartModel(aaChartModel)

    }

    /**
     * Acts only on two banner values: "PromoCode" runs callback 13 while the activity is alive,
     * and "paywall" opens the paywall sheet. Any other value is ignored.
     */
    fun onBannerClick(imageSlidesModel: ImageSlidesModel) {
        imageSlidesModel.bannerDataValue.let { v ->
            when (v) {
                "PromoCode" -> {
                    runIfActivityAlive(DashboardCallback(this@FragmentDashboard, 13))

                }
                "paywall" -> openPaywall()
            }
        }
    }

    /**
     * Rebuilds the main container from the stored widget list. Each known name maps to a panel
     * root, choosing among variants for "Cash Flow" and "Expenses Insights". The root is detached
     * from its current parent, given the item's visibility and appended, so list order becomes
     * screen order. Unknown names are skipped.
     */
    fun arrangeWidgets() {
        val widgets: List<WidgetItem> = preferenceStore.getWidgetList()
        val main = requireBinding().main
        // Clearing first means panels absent from the list, and unselected variants, leave the
        // screen entirely.
        main.removeAllViews()
        for (item in widgets) {
            val widgetView: View? = when (item.name) {
                "Cash Flow" -> {
                    // Uses the same stored type as showCashFlow, so the panel shown is the one
                    // that method fills.
                    val cashFlowWidgetType = preferenceStore.getCashFlowWidgetType()
                    if (cashFlowWidgetType == "One") {
                        requireBinding().layoutCashFlowOne.layoutRoot as ConstraintLayout
                    } else if (cashFlowWidgetType == "Two") {
                        requireBinding().layoutCashFlowTwo.layoutRoot
                    } else {
                        requireBinding().layoutCashFlow.layoutRoot as ConstraintLayout
                    }
                }
                "Balance Trend" -> requireBinding().layoutTorvaLio.layoutRoot
                "All Transactions" -> requireBinding().layoutAllTransactions.layoutRoot as ConstraintLayout
                "Planned Payments" -> requireBinding().layoutPlannedPayments.layoutRoot
                "Expenses Insights" -> {
                    // Read the same way as in showExpenseInsights, with "" falling back to the
                    // default pie panel.
                    val insightsWidgetType = preferenceStore.preference.getString("expenseInsightsWidgetType", "") ?: ""
                    if (insightsWidgetType == "Two") {
                        requireBinding().layoutExpenseInsightsTwo.layoutRoot as ConstraintLayout
                    } else if (insightsWidgetType == "One") {
                        requireBinding().layoutExpenseInsightsOne.layoutRoot as ConstraintLayout
                    } else {
                        requireBinding().layoutExpenseInsights.layoutRoot as ConstraintLayout
                    }
                }
                "Top Expenses" -> requireBinding().layoutTopExpenses.layoutRoot
                "Balance" -> requireBinding().layoutBalance.layoutRoot as ConstraintLayout
                "Budget" -> requireBinding().layoutBudget.layoutRoot
                else -> null
            }
            // A view added to main that still has a parent makes addView throw
            // IllegalStateException, so it is removed from its parent first. If a name appears
            // twice, the second pass moves the same view to the later position.
            if (widgetView != null) {
                (widgetView.parent as? ViewGroup)?.removeView(widgetView)
                // Hidden items are still added, as GONE, so they keep their place for when they
                // are made visible.
                widgetView.visibility = if (item.isVisible) View.VISIBLE else View.GONE
                main.addView(widgetView)
            }
        }
    }


}
