/*
 * Drives the expense dashboard end to end under Robolectric. Each test seeds a user through the
 * api helper (a Wallet account opening at 1,000 plus typed transactions), signs in through the
 * screens, then checks the figures shown on the home pager, the statistics hub and its detail
 * screens, home-screen widgets and launcher shortcuts. Seeding has an order: userWith must run
 * first, because it sets token, account and heads, which add, filterUser and later api calls read.
 * Navigation goes through the bottom bar or a section's action link, and screen() returns the nav
 * host's primary fragment for each test to cast. Filter tests share filterBy and tick, and refresh
 * tests share pullUntil.
 */
package jobs

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.pm.ShortcutManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.AmountSectionBinding
import app.databinding.MainPagerBinding
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.cashflow.FragmentCashFlow
import com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard
import com.pellemex.expensemanager.dashboard.fragment.FragmentStatics
import com.pellemex.expensemanager.dashboard.fragment.FragmentTools
import com.pellemex.expensemanager.dashboard.topExpense.FragmentShowMoreTopExpense
import com.pellemex.expensemanager.dashboard.torvaLio.fragment.FragmentShowMoreTorvaLio
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentViewAllTransaction
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import com.pellemex.expensemanager.settings.fragment.FragmentSettingAccount
import com.pellemex.expensemanager.settings.ui.ActivitySetting
import com.pellemex.expensemanager.widget.ExpenseIncomeMediumWidgetProvider
import com.pellemex.expensemanager.widget.ExpenseIncomeSmallWidgetProvider
import com.pellemex.expensemanager.widget.BudgetSmallWidgetProvider
import com.pellemex.expensemanager.dashboard.statistics.FragmentCredit
import com.pellemex.expensemanager.dashboard.statistics.FragmentReport
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DashboardJobsTest : JobTest() {
    /**
     * Session token of the user userWith registers; every api call after registration passes it.
     * Being lateinit, it throws if read before userWith has run.
     */
    private lateinit var token: String
    /**
     * Id of the Wallet account; add posts to it unless the caller passes another account id.
     */
    private lateinit var account: String
    /**
     * Head categories as the server lists them for this user; add looks a head up here by its
     * title.
     */
    private lateinit var heads: org.json.JSONArray

    /** A user with one account (opening 1,000) and the given transactions (type, amount, head category title). */
    private fun userWith(vararg txns: Triple<String, Long, String>) {
        // Registration comes first because the account and category calls below need its token.
        token = registeredUser()
        // The opening 1,000 counts toward the dashboard total: with standardUser's transactions
        // the total is 1,000 + 1,200 − 300 − 150 = 1,750.
        account = api("POST", "account", JSONObject(mapOf("title" to "Wallet", "balance" to 1000)), token)
            .getJSONObject("data").getString("_id")
        // Read once, after the account exists; add depends on it, so add cannot run before
        // userWith.
        heads = api("GET", "category", null, token).getJSONArray("data")
        txns.forEach { add(it) }
    }

    private fun add(t: Triple<String, Long, String>, on: String = account, date: String? = null) {
        // first throws NoSuchElementException when no head has the title, so a mistyped category
        // stops the setup instead of posting under another head.
        val h = (0 until heads.length()).map { heads.getJSONObject(it) }.first { it.getString("title") == t.third }
        // Transactions are filed under the head's first subcategory; a head whose categories array
        // is empty makes getJSONObject(0) throw.
        val sub = h.getJSONArray("categories").getJSONObject(0).getString("_id")
        // With no date the field is left out of the body; otherwise the given ISO instant string
        // is added to the map before it is sent.
        api("POST", "transaction", JSONObject(mapOf("type" to t.first, "amount" to t.second, "account" to on, "category" to sub)
            .let { if (date == null) it else it + ("date" to date) }), token)
    }

    /** The standard user, a Shopping expense of 200 on Wallet 40 days ago, and a Savings account (opening 500) with an income of 500. */
    private fun filterUser() {
        standardUser()
        // Forty days back is always in an earlier month, because no month is longer than 31 days.
        // It falls inside 1 Year and inside the 45-to-35-day range picked in
        // aPickedDateRangeKeepsOnlyItsTransactions.
        add(Triple("EXPENSE", 200, "Shopping"), date = java.time.Instant.now().minus(40, java.time.temporal.ChronoUnit.DAYS).toString())
        // Totals become income 1,200 + 500 = 1,700 and expense 450 + 200 = 650. The signed-in
        // total is 1,000 + 500 + 1,700 − 650 = 2,550, which the filter tests pass to signIn.
        val savings = api("POST", "account", JSONObject(mapOf("title" to "Savings", "balance" to 500)), token).getJSONObject("data").getString("_id")
        add(Triple("INCOME", 500, "Income"), on = savings)
    }

    /** Ticks the preset range and the account in a statistics screen's filter sheet, then applies it. */
    private fun AmountSectionBinding.filterBy(radios: List<android.widget.RadioButton?>, range: String, accountTitle: String) {
        // Clicks the radio whose label equals range exactly; first throws when no label matches.
        radios.first { it!!.text.toString() == range }!!.performClick(); idle()
        // The account list is reached by selecting the Accounts tab in the sheet's tab list, so
        // this step has to come before the account row is ticked.
        tick(tabList, "Accounts")
        tick(accountsSection.list, accountTitle)
        // Apply is tapped once, after both the range and the account are chosen, so the screen
        // reloads a single time with both filters.
        applyButton.performClick(); idle()
    }

    /**
     * Income 1,200 with expenses 300 and 150: net 750, expense 450 and total 1,750, the figures
     * most tests assert.
     */
    private fun standardUser() = userWith(Triple("INCOME", 1200, "Income"), Triple("EXPENSE", 300, "Food & Drinks"), Triple("EXPENSE", 150, "Shopping"))

    /** Signs in through the screens; returns the dashboard once its analytics are shown. */
    private fun signIn(total: String = "$ 1,750"): DashboardActivity {
        // The cast fails the test if sign-in lands on anything other than the dashboard.
        val dash = emailSignIn() as DashboardActivity
        // total defaults to the standardUser figure. Filter tests pass $ 2,550, and the budget
        // test passes $ 1,630 (1,750 − 120).
        waitFor("the analytics") { dash.texts().contains(total) }
        return dash
    }

    /** The fragment the dashboard's nav host shows (a Play services fragment may sit on top). */
    private fun DashboardActivity.screen() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
    /**
     * The cast throws unless the dashboard is the shown screen, so home is only usable while the
     * Home tab is open.
     */
    private val DashboardActivity.home get() = (screen() as FragmentDashboard).binding as MainPagerBinding

    /**
     * Walks the view tree depth first and collects the model of every AAChartView in child order,
     * skipping charts whose model is still null; callers take firstOrNull or single of this list.
     */
    private fun charts(v: View): List<AAChartModel> = when (v) {
        is AAChartView -> listOfNotNull(v.chartModel)
        is ViewGroup -> (0 until v.childCount).flatMap { charts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Reads only the first series and converts each point to Long, so 1750.0 becomes 1750L; a null
     * series or data list, or a point that is not a Number, throws.
     */
    private fun AAChartModel.data() = (series!![0] as AASeriesElement).data!!.map { (it as Number).toLong() }

    /**
     * Setting selectedItemId runs the bar's item selection as a tap would, so navigation happens;
     * idle then lets the fragment transaction finish.
     */
    private fun FragmentActivity.tab(id: Int) { view<BottomNavigationView>(R.id.bottomNav).selectedItemId = id; idle() }

    @Test
    fun dashboardShowsTheFiguresComputedFromTheTransactionsAndRefreshes() {
        standardUser()
        val dash = signIn()
        val texts = dash.texts()
        assertTrue(texts.contains("Hello Ann"))
        // txtBalance shows income minus expense, 1,200 − 450 = 750, without the opening 1,000 that
        // the 1,750 total includes.
        assertEquals("$ 750", dash.view<TextView>(R.id.txtBalance).text.toString())
        assertEquals("$ 1,200", dash.view<TextView>(R.id.txtIncomeBalance).text.toString())
        assertEquals("$ 450", dash.view<TextView>(R.id.txtExpenseBalance).text.toString())
        // Each transaction row shows its sign: + for income and - for each expense.
        assertTrue(texts.containsAll(listOf("+ $ 1,200", "- $ 300", "- $ 150")))
        // The all-transactions section's action link reads exactly View all and nothing else.
        assertEquals(listOf("View all"), texts(dash.home.layoutAllTransactions.txtAction))

        // Pull to refresh fetches the figures again.
        add(Triple("EXPENSE", 50, "Shopping"))
        // After the extra 50, the total is 1,750 − 50 = 1,700 and the expense is 450 + 50 = 500.
        // Both must show before pullUntil stops.
        dash.pullUntil("the refreshed figures") { dash.texts().contains("$ 1,700") && dash.view<TextView>(R.id.txtExpenseBalance).text.toString() == "$ 500" }

        // The bottom navigation opens each tab; back returns home.
        for ((tab, screen) in listOf(R.id.bottom_transaction to FragmentViewAllTransaction::class, R.id.bottom_analytics to FragmentStatics::class)) {
            dash.tab(tab)
            // The tab id is the assertion message, so a failure names the tab that opened the
            // wrong screen.
            assertTrue("$tab", screen.isInstance(dash.screen()))
            // Back has to return to the dashboard, so each loop pass starts again from Home.
            dash.onBackPressedDispatcher.onBackPressed(); idle()
            assertTrue(dash.screen() is FragmentDashboard)
        }
        // From More, the Home tab returns to the dashboard and is the selected tab.
        dash.tab(R.id.bottom_more)
        assertTrue(dash.screen() is FragmentTools)
        // Home uses nav_home while the other tabs use bottom_ ids, and the selected-item check
        // below covers that id.
        dash.tab(R.id.nav_home)
        assertTrue(dash.screen() is FragmentDashboard)
        assertEquals(R.id.nav_home, dash.view<BottomNavigationView>(R.id.bottomNav).selectedItemId)
    }

    @Test
    fun statisticsHubShowsTheStoredFigures() {
        standardUser()
        val dash = signIn()
        dash.tab(R.id.bottom_analytics)
        // Texts are gathered before scrolling, because the RecyclerView only binds rows near the
        // viewport; the rows seen after scrolling to position 4 are added next.
        val rows = dash.texts()
        // The last row is scrolled into view.
        (dash.screen()!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)).scrollToPosition(4); idle()
        // The two passes can both hold a row that was in view both times, so the list may contain
        // duplicates.
        val texts = rows + dash.texts()
        for ((title, figure) in listOf("Balance" to "$ 1,750", "Spending" to "$ 450", "Credit" to "$ 1,200",
                "Report - Income" to "$ 1,200", "Cash Flow" to "$ 750"))
            // Each figure is the text right after the last occurrence of its title. Credit shows
            // the income 1,200, Cash Flow the net 750, and Balance the 1,750 total.
            assertEquals("$title in $texts", figure, texts[texts.lastIndexOf(title) + 1])
    }

    @Test
    fun balanceTrendShowsTheDailyBalances() {
        standardUser()
        val dash = signIn()
        // The trend section's action link opens the balance-trend screen in the nav host.
        dash.home.layoutTorvaLio.txtAction.performClick(); idle()
        val screen = dash.screen() as FragmentShowMoreTorvaLio
        // The chart model is set asynchronously, so the first chart is polled until one has a
        // model.
        val trend = waitFor("the trend chart") { charts(screen.requireView()).firstOrNull() }
        // The last point carries the full 1,750, the balance after all of today's transactions.
        assertEquals(1750L, trend.data().last())
    }

    @Test
    fun topExpensesListsTheCategoriesLargestFirst() {
        standardUser()
        val dash = signIn()
        dash.home.layoutTopExpenses.txtAction.performClick(); idle()
        val screen = dash.screen() as FragmentShowMoreTopExpense
        // Both names must be listed before the order is compared, because indexOf returns -1 for
        // an absent name.
        waitFor("the categories") { texts(screen.requireView()).let { it.contains("Food & Drinks") && it.contains("Shopping") } }
        val texts = texts(screen.requireView())
        // Food & Drinks (300) outweighs Shopping (150), so it must come earlier in the view's
        // texts.
        assertTrue(texts.toString(), texts.indexOf("Food & Drinks") < texts.indexOf("Shopping"))
    }

    @Test
    fun cashFlowShowsIncomeExpenseAndBalance() {
        standardUser()
        val dash = signIn()
        (dash.home.layoutCashFlow.txtAction as View).performClick(); idle()
        // The cast fails unless the cash-flow link replaced the dashboard with FragmentCashFlow.
        val screen = dash.screen() as FragmentCashFlow
        // Balance, expense and income of the period, as the stand-in computed them.
        waitFor("the cash flow") { texts(screen.requireView()).containsAll(listOf("$ 750", "$ 450", "$ 1,200")) }
    }

    @Test
    fun homeScreenWidgetsShowTheCashFlowTheDashboardStored() {
        standardUser()
        val dash = signIn()
        // The Robolectric shadow can place widgets: createWidget instantiates the provider,
        // inflates the layout and returns the widget id.
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Both sizes are placed after sign-in, so their contents can only come from the refresh
        // that follows.
        val ids = listOf(widgets.createWidget(ExpenseIncomeSmallWidgetProvider::class.java, R.layout.expense_income_small_widget),
            widgets.createWidget(ExpenseIncomeMediumWidgetProvider::class.java, R.layout.expense_income_medium_widget))
        // A new expense reaches the placed widgets when the dashboard's figures are refreshed.
        add(Triple("EXPENSE", 50, "Shopping"))
        // One poll checks both the dashboard and every placed widget: the total must read 1,700
        // and the widgets' expense 500.
        dash.pullUntil("the widgets' new expense") { dash.texts().contains("$ 1,700")
            && ids.all { widgets.getViewFor(it).findViewById<TextView>(R.id.tvTotalExpense).text.toString() == "$ 500" } }
        // Income stays 1,200 in both widget sizes, and the expense includes the added 50.
        for (id in ids) {
            val v = widgets.getViewFor(id)
            assertEquals("$ 1,200", v.findViewById<TextView>(R.id.tvTotalIncome).text.toString())
            assertEquals("$ 500", v.findViewById<TextView>(R.id.tvTotalExpense).text.toString())
        }
    }

    /**
     * Pulls the dashboard to refresh until [done]. The stored cash flow and the server's are loaded side by side, in no
     * fixed order: when the stored one lands last, the old figures stay until the next pull, which finds the new ones stored.
     */
    private fun DashboardActivity.pullUntil(what: String, done: () -> Boolean) {
        // Reads SwipeRefreshLayout's private mListener by reflection and calls the app's refresh
        // listener directly, as a swipe would; the cast fails if no listener is set.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(home.refresher)
            as SwipeRefreshLayout.OnRefreshListener
        // Counts only the failed polls, so a refresh is re-sent at a steady pace while done stays
        // false.
        var polls = 0
        pull.onRefresh()
        // Every 80th failed poll pulls again, so a pull whose stored figures landed last is
        // followed by one that finds the new figures.
        waitFor(what) { done().also { if (!it && ++polls % 80 == 0) pull.onRefresh() } }
    }

    /** Opens the statistics hub and taps the row with the given title. */
    private fun hubRow(dash: DashboardActivity, title: String) {
        // Always starts from the analytics tab, so the hub is the shown screen even when the test
        // is elsewhere.
        dash.tab(R.id.bottom_analytics)
        val list = dash.screen()!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Scrolls to each adapter position in turn until a bound child shows the title; first
        // throws if no position does. A row's index among children is not its adapter position,
        // hence the scan.
        val row = (0 until list.adapter!!.itemCount).first { i -> list.scrollToPosition(i); idle()
            (0 until list.childCount).any { texts(list.getChildAt(it)).contains(title) } }
        // The row view is looked up again among the currently attached children before the tap.
        list.scrollToPosition(row); idle()
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(title) }.performClick(); idle()
    }

    @Test
    fun reportRowOpensTheIncomeExpenseReport() {
        standardUser()
        val dash = signIn()
        hubRow(dash, "Report - Income")
        // as? returns null while the hub is still shown, so the poll waits for the report
        // fragment.
        val screen = waitFor("the report") { dash.screen() as? FragmentReport }
        // Income, expense and net of the period, as the stand-in computed them.
        waitFor("the report's totals") { texts(screen.requireView()).containsAll(listOf("$ 1,200", "$ 450", "$ 750")) }
        val b = screen.requireBinding()
        // Net is 1,200 − 450 = 750; each total must sit in its own binding field, not just
        // somewhere on screen.
        assertEquals(listOf("$ 1,200", "$ 450", "$ 750"), listOf(b.incomeTotal, b.expenseTotal, b.netTotal).map { it.text.toString() })
        // Back leaves the report for the hub; the dashboard stays open.
        dash.onBackPressedDispatcher.onBackPressed(); idle()
        // takeIf returns null while the report is still primary, so the poll ends as soon as any
        // other screen is shown.
        waitFor("the statistics hub") { dash.screen().takeIf { it !is FragmentReport } }
        // Back popped only the report; the activity keeps running.
        assertFalse(dash.isFinishing)
    }

    @Test
    fun creditRowOpensTheCreditAnalysis() {
        standardUser()
        val dash = signIn()
        hubRow(dash, "Credit")
        val screen = waitFor("the credit analysis") { dash.screen() as? FragmentCredit }
        // Income 1,200, expense 450 (37.50% of the income), balance 750.
        waitFor("the credit figures") { texts(screen.requireView()).containsAll(listOf("$ 1,200", "$ 450", "$ 750", "37.50%")) }
    }

    @Test
    fun budgetWidgetShowsTheDashboardsBudget() {
        standardUser()
        // A MONTHLY budget of 500 covering the Wallet account alone.
        api("POST", "budget", JSONObject(mapOf("name" to "Food", "period" to "MONTHLY", "maxAmount" to 500,
            "accounts" to org.json.JSONArray(listOf(account)))), token)
        // A third expense on the same account, so the signed-in total falls to 1,630.
        add(Triple("EXPENSE", 120, "Food & Drinks"))
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The widget is placed before sign-in, and its name field is polled until the dashboard
        // fills it.
        val id = widgets.createWidget(BudgetSmallWidgetProvider::class.java, R.layout.budget_small_widget)
        signIn("$ 1,630")
        waitFor("the budget widget") { widgets.getViewFor(id).findViewById<TextView>(R.id.tvName).text.toString() == "Food" }
        // The figures are max 500, spent 570 and remaining 500 − 570 = −70, shown as - $ 70.
        val v = widgets.getViewFor(id)
        // The budget covers the account's every expense: 300 + 150 + 120 spent of 500, 70 over.
        assertEquals(listOf("$ 500", "$ 570", "- $ 70"), listOf(R.id.tvMaxAmount, R.id.tvTotalSpend, R.id.tvTotalRemaining).map { v.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun theChosenCashFlowPanelVariantIsTheOneFilled() {
        // The variant preference is written with commit before sign-in, so the dashboard built
        // afterwards reads Two.
        app.getSharedPreferences("app_preferences_wallet_sync_expense_tracker", 0).edit().putString("cashFlowWidgetType", "Two").commit()
        standardUser()
        val dash = signIn()
        // The column chart of variant "Two" gets income and expense; the default panel's bars stay empty.
        assertEquals(listOf(1200L, 450L), charts(dash.home.layoutCashFlowTwo.layoutRoot).single().data())
    }

    @Test
    fun launcherShortcutsOpenTheirScreens() {
        standardUser()
        signIn()
        // The shortcuts are the dynamic ones set after sign-in, read back from the Robolectric
        // ShortcutManager.
        val shortcuts = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts
        // Order matters: the intents below are taken by index from this same list.
        assertEquals(listOf("Add Transaction", "Help and Feedback", "Settings"), shortcuts.map { it.shortLabel.toString() })
        val add = start(shortcuts[0].intent!!) as DashboardActivity
        // Settle first, so that the add sheet the intent asks for has been attached.
        idle()
        // Add Transaction reopens the dashboard with the sheet tagged BottomSheetAddTransaction.
        assertTrue(add.supportFragmentManager.findFragmentByTag("BottomSheetAddTransaction") != null)
        // Compared by simple name, as the class is not imported here.
        assertTrue(start(shortcuts[1].intent!!).javaClass.simpleName == "ActivityContactUs")
        assertTrue(start(shortcuts[2].intent!!) is ActivitySetting)
    }

    /** Taps the row with the given title in a filter sheet's list (a tab, an account). */
    private fun tick(list: androidx.recyclerview.widget.RecyclerView, title: String) {
        // Polls until the adapter exists and has at least one row; a null or zero count keeps
        // waiting.
        waitFor("the row $title") { list.adapter?.itemCount?.takeIf { it > 0 } }
        // The sheet's list is measured at 1,000 wide and up to 4,000 tall, then laid out, so its
        // rows are bound as children for the search below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, list.measuredHeight)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(title) }
            .performClick(); idle()
    }

    @Test
    fun balanceTrendFilterKeepsTheChosenAccountAndRange() {
        filterUser()
        val dash = signIn("$ 2,550")
        dash.home.layoutTorvaLio.txtAction.performClick(); idle()
        val screen = dash.screen() as FragmentShowMoreTorvaLio
        // On this screen rightIcon opens the filter sheet whose binding filterBy uses next.
        screen.requireBinding().rightIcon.performClick(); idle()
        // "Today" and the Wallet account alone: one day's balance, without the Savings account's 1,000.
        screen.bottomSheetBinding!!.filterBy(screen.sortRadioButtons, "Today", "Wallet")
        // Today on Wallet is one point: 1,000 + 1,200 − 450 − 200 = 1,550. size == 1 waits until
        // the multi-day chart has been replaced.
        assertEquals(listOf(1550L), waitFor("the filtered trend") { charts(screen.requireView()).firstOrNull()?.data()?.takeIf { it.size == 1 } })
        // The value under the chart shows the same single-day balance as its one point.
        assertEquals("$ 1,550", screen.requireBinding().divider.valueText.text.toString())
    }

    /** The period and account filter of the credit, cash flow and report screens: Wallet this month is income 1,200, expense 450. */
    @Test
    fun creditFilterKeepsTheChosenAccountAndPeriod() {
        filterUser()
        val dash = signIn("$ 2,550")
        hubRow(dash, "Credit")
        val screen = waitFor("the credit analysis") { dash.screen() as? FragmentCredit }
        // Unfiltered: every account, all time (income 1,700, expense 650, balance 1,050).
        waitFor("the credit figures") { texts(screen.requireView()).takeIf { it.containsAll(listOf("$ 1,700", "$ 650", "$ 1,050")) } }
        // Tapping backIcon on this screen opens the filter sheet that sheetBinding then holds.
        screen.requireBinding().backIcon.performClick(); idle()
        screen.sheetBinding!!.filterBy(screen.sortRadioButtons, "This Month", "Wallet")
        // This Month on Wallet drops the 40-day-old 200 and the Savings income, leaving 1,200, 450
        // and 750; 450 / 1,200 = 37.50%.
        waitFor("the filtered figures") { texts(screen.requireView()).takeIf { it.containsAll(listOf("$ 1,200", "$ 450", "$ 750", "37.50%")) } }
    }

    @Test
    fun cashFlowFilterKeepsTheChosenAccountAndPeriod() {
        filterUser()
        val dash = signIn("$ 2,550")
        (dash.home.layoutCashFlow.txtAction as View).performClick(); idle()
        val screen = dash.screen() as FragmentCashFlow
        // The unfiltered cash flow covers every account and all time.
        waitFor("the cash flow") { texts(screen.requireView()).takeIf { it.containsAll(listOf("$ 1,700", "$ 650", "$ 1,050")) } }
        screen.requireBinding().filterButton.performClick(); idle()
        screen.sheetBinding!!.filterBy(screen.sortRadioButtons, "This Month", "Wallet")
        // The absence of 1,700 checks that the unfiltered figures were replaced, not merely joined
        // by the new ones.
        waitFor("the filtered cash flow") { texts(screen.requireView()).takeIf { it.containsAll(listOf("$ 1,200", "$ 450", "$ 750")) && "$ 1,700" !in it } }
    }

    @Test
    fun reportFilterKeepsTheChosenAccountAndPeriod() {
        filterUser()
        val dash = signIn("$ 2,550")
        hubRow(dash, "Report - Income")
        val screen = waitFor("the report") { dash.screen() as? FragmentReport }
        val b = screen.requireBinding()
        // Reads the three text views afresh on each call, so the polls below see updates.
        val totals = { listOf(b.incomeTotal, b.expenseTotal, b.netTotal).map { it.text.toString() } }
        // Compares the whole list, so each figure must sit in its own field.
        waitFor("the report's totals") { totals().takeIf { it == listOf("$ 1,700", "$ 650", "$ 1,050") } }
        b.filterButton.performClick(); idle()
        screen.sheetBinding!!.filterBy(screen.sortRadioButtons, "This Month", "Wallet")
        waitFor("the filtered totals") { totals().takeIf { it == listOf("$ 1,200", "$ 450", "$ 750") } }
    }

    @Test
    fun topExpensesFilterWidensThePeriod() {
        filterUser()
        val dash = signIn("$ 2,550")
        dash.home.layoutTopExpenses.txtAction.performClick(); idle()
        val screen = dash.screen() as FragmentShowMoreTopExpense
        val order = { texts(screen.requireView()).let { t -> t.indexOf("Food & Drinks").takeIf { it >= 0 }?.compareTo(t.indexOf("Shopping")) } }
        // This month Food & Drinks (300) leads Shopping (150); over a year Shopping (350) leads.
        waitFor("this month's categories") { order()?.takeIf { it < 0 } }
        screen.requireBinding().filterButton.performClick(); idle()
        // The range is chosen through the sheet's own radios and applied through filterBinding,
        // with no account ticked, so every account counts.
        screen.sortRadioButtons.first { it.text.toString() == "1 Year" }.performClick(); idle()
        screen.filterBinding!!.applyButton.performClick(); idle()
        waitFor("the year's categories") { order()?.takeIf { it > 0 } }
    }

    @Test
    fun aStatisticsRequestTheServerRefusesShowsItsMessage() {
        standardUser()
        val dash = signIn()
        hubRow(dash, "Credit")
        val screen = waitFor("the credit analysis") { dash.screen() as? FragmentCredit }
        waitFor("the credit figures") { texts(screen.requireView()).takeIf { it.containsAll(listOf("$ 1,200", "$ 450")) } }
        // The stand-in restarts and no longer knows the session: applying the filter is refused.
        backend.BackendServer.stop(); backend.BackendServer.start()
        // The server restarts before the sheet is opened, so applying the filter sends the first
        // request after the session is gone.
        screen.requireBinding().backIcon.performClick(); idle()
        screen.sheetBinding!!.applyButton.performClick(); idle()
        // Polls for the latest showing dialog whose text contains Login again.
        waitFor("the server's message") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && "Login again" in texts(it.window!!.decorView) } }
        // The earlier figures stay on screen after the refused request.
        assertTrue(texts(screen.requireView()).containsAll(listOf("$ 1,200", "$ 450")))
    }

    @Test
    fun aPickedDateRangeKeepsOnlyItsTransactions() {
        filterUser()
        val dash = signIn("$ 2,550")
        hubRow(dash, "Credit")
        val screen = waitFor("the credit analysis") { dash.screen() as? FragmentCredit }
        waitFor("the credit figures") { texts(screen.requireView()).takeIf { it.containsAll(listOf("$ 1,700", "$ 650")) } }
        screen.requireBinding().backIcon.performClick(); idle()
        // The sheet's date-range button opens a MaterialDatePicker.
        screen.sheetBinding!!.dateLayout.dateRangeButton.performClick(); idle()
        // The picker is added to the screen's parent fragment manager, so it is searched there by
        // type.
        val picker = waitFor("the date range picker") {
            screen.parentFragmentManager.fragments.filterIsInstance<com.google.android.material.datepicker.MaterialDatePicker<*>>().firstOrNull() }
        // From 45 to 35 days ago: only the old Shopping expense of 200.
        val day = 86_400_000L
        // Sets the range straight on the picker's private dateSelector, read by reflection,
        // instead of tapping calendar days; 45 to 35 days back contains the 40-day-old expense.
        @Suppress("UNCHECKED_CAST")
        (com.google.android.material.datepicker.MaterialDatePicker::class.java.getDeclaredField("dateSelector").apply { isAccessible = true }.get(picker)
            as com.google.android.material.datepicker.DateSelector<androidx.core.util.Pair<Long, Long>>)
            .setSelection(androidx.core.util.Pair(System.currentTimeMillis() - 45 * day, System.currentTimeMillis() - 35 * day))
        // Confirm passes the selection back to the sheet; Apply then reloads the figures.
        picker.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick(); idle()
        screen.sheetBinding!!.applyButton.performClick(); idle()
        // Income 0, expense 200, net 0 − 200 shown as - $ 200; the Savings income and today's
        // transactions fall outside.
        waitFor("the picked period's figures") { texts(screen.requireView()).takeIf { it.containsAll(listOf("$ 0", "$ 200", "- $ 200")) } }
    }
}
