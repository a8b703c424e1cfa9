/*
 * End-to-end tests of the budget screens against a live backend reached through api(), with the
 * app driven through its real views. Each test first registers a user and creates a Wallet account
 * through signedIn or seededDashboard. Those helpers set token and account, which budget(),
 * expense(), budgets() and named() read, so one of them must run before any other helper. The test
 * then seeds budgets, transactions or plans over HTTP, taps through the dashboard, sheets and
 * lists, and checks both the texts on screen and the JSON the backend returns. Checks that depend
 * on asynchronous loading are wrapped in waitFor, and the block's non-null result is used
 * afterwards.
 */
package jobs

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.budget.dialog.BudgetDialogFragment
import app.budget.dialog.BudgetIdentifyExpenseDialog
import app.budget.ui2.AllBudgetFragment
import budget.ui.BudgetDetailDialog
import org.robolectric.shadows.ShadowDialog
import budget.ui.AmountLimitFragment
import budget.ui.BudgetPeriodDialog
import app.budget.dialog.BudgetSetUpDialog
import app.budget.ui2.BudgetSetUpFragment
import com.pellemex.expensemanager.view.CircularSeekBar
import budget.ui.SelectBudgetAccountsDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.ui.ActivityAllActiveCloseBudget
import com.pellemex.expensemanager.budget.ui.ActivityBudgetTransaction
import com.pellemex.expensemanager.dashboard.fragment.FragmentBudget
import com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumOne
import com.pellemex.expensemanager.dashboard.fragment.FragmentPeldeVia
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import app.util3.PreferenceStore
import com.pellemex.expensemanager.settings.model.UiState
import com.pellemex.expensemanager.settings.model.WidgetItem
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class BudgetJobsTest : JobTest() {
    /**
     * Bearer token of the user registered by signedIn or seededDashboard; reading it before either
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var token: String
    /**
     * Server id of the Wallet account; expense() and budget() attach every transaction and budget
     * to it.
     */
    private lateinit var account: String

    /** A user with one account, signed in through the screens; returns the dashboard. */
    private fun signedIn(): DashboardActivity {
        // The user and the Wallet account exist on the backend before emailSignIn, and
        // accountsStored runs before the dashboard is returned.
        token = registeredUser()
        account = api("POST", "account", JSONObject(mapOf("title" to "Wallet", "balance" to 1000)), token)
            .getJSONObject("data").getString("_id")
        return (emailSignIn() as DashboardActivity).also { accountsStored() }
    }

    /**
     * check fails the test when performClick returns false, that is when no click listener is
     * attached. idle then runs the work the click posted.
     */
    private fun Fragment.click(id: Int) { check(requireView().findViewById<View>(id).performClick()); idle() }
    /**
     * Sets the text directly, without key events, then idles so that listeners reacting to the
     * change have run.
     */
    private fun Fragment.type(id: Int, text: String) { requireView().findViewById<EditText>(id).setText(text); idle() }

    /** Clicks the row showing [text], or the view [id] inside it. */
    private fun RecyclerView.clickRow(text: String, id: Int = 0) {
        // The forced measure and 1000x3000 layout make the RecyclerView bind rows, so only rows
        // that fit in that box can be matched. The first child whose texts contain text is used.
        // With id left at 0 the row itself is clicked.
        val row = waitFor("row $text") {
            measure(0, 0); layout(0, 0, 1000, 3000)
            (0 until childCount).map { getChildAt(it) }.firstOrNull { texts(it).contains(text) }
        }
        (if (id == 0) row else row.findViewById<View>(id)).performClick(); idle()
    }

    /**
     * Most sheets and dialogs here use R.id.recyclerView; callers pass another id for other lists.
     */
    private fun Fragment.recycler(id: Int = R.id.recyclerView): RecyclerView = requireView().findViewById(id)

    /**
     * Returns only the first page of at most 50 budgets; "ALL" covers both open and closed ones.
     */
    private fun budgets(status: String = "ALL"): JSONArray =
        api("POST", "budget/get-all", JSONObject(mapOf("status" to status, "page" to 1, "limit" to 50)), token).getJSONArray("data")

    /** Fills the budget tab's new-budget sheet: [name], 500, Monthly, on Wallet; continues to the expense categories. */
    private fun newMonthlyBudget(dash: DashboardActivity, name: String): BudgetIdentifyExpenseDialog {
        // With no budget on the server, the budget tab opens the BudgetDialogFragment creation
        // sheet. theBudgetTabOpensTheBudgetAlreadyOnTheServer checks the other case.
        dash.view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.bottom_budget
        idle()
        val sheet = dash.sheet<BudgetDialogFragment>()
        sheet.type(R.id.edt_budget_name, name)
        sheet.type(R.id.edt_budget_amount, "500")
        sheet.click(R.id.txt_budget_period)
        dash.sheet<BudgetPeriodDialog>().recycler().clickRow("Monthly")
        pickWallet(dash, sheet)
        sheet.click(R.id.btn_continue)
        // The sheet type is inferred from the return type, BudgetIdentifyExpenseDialog.
        return dash.sheet()
    }

    /** Ticks Wallet in the new-budget sheet's account picker and confirms. The picker lists the stored accounts, then
     *  the server's, whose rows replace the first ones (their ticks too): the tick waits for the server's list. */
    private fun pickWallet(host: FragmentActivity, sheet: BudgetDialogFragment) {
        // The state is captured before the picker opens, so the identity check below only accepts
        // a Success object published after this point.
        val before = sheet.repository.accountsState.value
        sheet.click(R.id.txt_budget_account)
        val accounts = host.sheet<SelectBudgetAccountsDialog>()
        // Clicking before the server's list arrives would tick a row that is then replaced, losing
        // the tick.
        waitFor("the server's accounts") { accounts.repository.accountsState.value.takeIf { it is UiState.Success<*> && it !== before } }
        accounts.recycler().clickRow("Wallet", R.id.budgetItemCheckbox)
        accounts.click(R.id.confirmButton)
    }

    @Test
    fun createBudgetFromTheBudgetTab() {
        val dash = signedIn()
        val identify = newMonthlyBudget(dash, "Groceries")
        identify.click(R.id.confirm_button)
        // optJSONObject(0) is null until the budget exists, so waitFor keeps going until the app's
        // request has landed.
        val b = waitFor("the budget") { budgets().optJSONObject(0) }
        assertEquals("Groceries", b.getString("name"))
        assertEquals("MONTHLY", b.getString("period"))
        assertEquals(500, b.getInt("maxAmount"))
        assertEquals("Wallet", b.getJSONArray("accounts").getJSONObject(0).getString("title"))
    }

    @Test
    fun newBudgetWithoutAnAmountOrNameIsNotSentAndTheFieldIsMarkedRequired() {
        val dash = signedIn()
        dash.view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.bottom_budget
        idle()
        val sheet = dash.sheet<BudgetDialogFragment>()
        sheet.type(R.id.edt_budget_name, "Food")
        // Name without amount: only the toast is checked here.
        sheet.click(R.id.btn_continue)
        assertEquals(app.getString(R.string.enter_budget_amount), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Amount without name: the name field's hint turns into the required text.
        sheet.type(R.id.edt_budget_name, "")
        sheet.type(R.id.edt_budget_amount, "500")
        sheet.click(R.id.btn_continue)
        assertEquals(app.getString(R.string.required), sheet.requireView().findViewById<EditText>(R.id.edt_budget_name).hint)
        // Neither attempt may reach the expense-category step or the server.
        assertTrue(all(dash.supportFragmentManager).none { it is BudgetIdentifyExpenseDialog })
        assertEquals(0, budgets().length())
    }

    /** The first sub-category of the head category [head] (seeded for each user). */
    private fun category(head: String = "Food & Drinks"): String {
        // Throws NoSuchElementException when no head has that title. Categories are created for
        // every new user, so Food & Drinks exists.
        val heads = api("GET", "category", token = token).getJSONArray("data")
        return (0 until heads.length()).map { heads.getJSONObject(it) }.first { it.getString("title") == head }
            .getJSONArray("categories").getJSONObject(0).getString("_id")
    }

    /**
     * Posts an expense dated now on Wallet, under the first Food & Drinks sub-category. Each call
     * fetches the categories again.
     */
    private fun expense(amount: Int) = api("POST", "transaction", JSONObject(mapOf("type" to "EXPENSE", "amount" to amount,
        "account" to account, "category" to category())), token)

    /**
     * Creates an open MONTHLY budget limited to Wallet alone and returns its id.
     */
    private fun budget(name: String, amount: Int): String = api("POST", "budget", JSONObject(mapOf("name" to name,
        "period" to "MONTHLY", "maxAmount" to amount, "accounts" to JSONArray(listOf(account)))), token)
        .getJSONObject("data").getString("_id")

    /**
     * Several FragmentDashboard instances may be in the manager; only one with a view counts.
     */
    private fun dashboard(dash: DashboardActivity) = waitFor("the dashboard") { all(dash.supportFragmentManager).filterIsInstance<FragmentDashboard>().firstOrNull { it.view != null } }

    /** Two budgets and 150 spent; opens the dashboard's budget card "see all" list. */
    private lateinit var home: DashboardActivity

    /**
     * Creates Food (500) and Trips (900) on Wallet, then spends 120 + 30 = 150. It opens the
     * dashboard card's "see all" action and returns the list activity. The budgets are created
     * after sign-in, so the list must load them from the server.
     */
    private fun budgetList(): Activity {
        val dash = signedIn().also { home = it }
        budget("Food", 500)
        budget("Trips", 900)
        expense(120)
        expense(30)
        dashboard(dash).requireBinding().layoutBudget.txtAction.performClick()
        return follow(dash).also { assertTrue(it is ActivityAllActiveCloseBudget) }
    }

    private fun openDetail(list: Activity, name: String): BudgetDetailDialog {
        // Waiting for the name keeps the row lookup from running against an empty list.
        waitFor(name) { list.texts().takeIf { name in it } }
        // last picks the most recently added AllBudgetFragment that still has a view.
        val rv = all((list as FragmentActivity).supportFragmentManager).filterIsInstance<AllBudgetFragment>().last { it.view != null }.recycler(R.id.rv_budgets)
        rv.clickRow(name)
        return list.sheet()
    }

    /** Confirms the open dialog. */
    private fun confirm() { ShadowDialog.getLatestDialog().findViewById<View>(2131362027).performClick(); idle() }

    /**
     * Null when no budget among the first 50 has that name; used both to wait for changes and to
     * check deletion.
     */
    private fun named(name: String) = budgets().let { all -> (0 until all.length()).map { all.getJSONObject(it) } }.firstOrNull { it.getString("name") == name }

    @Test
    fun seeAllBudgetsListsEveryBudgetWithItsStatus() {
        val list = budgetList()
        val shown = waitFor("both budgets") { list.texts().takeIf { "Food" in it && "Trips" in it } }
        // Every seeded budget is open, so the open status label must appear.
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.open)))
    }

    @Test
    fun editBudgetFromItsDetailSheetAndSeeItListed() {
        val list = budgetList()
        val detail = openDetail(list, "Food")
        detail.type(R.id.name_input, "Comics")
        detail.type(R.id.amount_input, "175")
        detail.click(R.id.period_label)
        (list as FragmentActivity).sheet<BudgetPeriodDialog>().recycler().clickRow("Weekly")
        detail.click(R.id.action_button)
        val b = waitFor("the edit") { named("Comics") }
        assertEquals(175, b.getInt("maxAmount"))
        assertEquals("WEEKLY", b.getString("period"))
        // Both expenses are dated now, so they fall in the new weekly period as well: 175 - 150 =
        // 25 remains.
        assertEquals(175 - 150, b.getInt("remainingAmount"))
        // The edited row replaces the old one: Food must be gone and Comics present.
        val shown = waitFor("the edited row") { list.texts().takeIf { "Comics" in it && "Food" !in it } }
        assertTrue(shown.toString(), "Weekly" in shown && "Trips" in shown)
    }

    @Test
    fun closeThenDeleteBudgetFromItsDetailSheet() {
        val list = budgetList()
        var detail = openDetail(list, "Food")
        // The same status_label toggles: first OPEN to CLOSE here, then back to OPEN below.
        detail.click(R.id.status_label)
        confirm()
        waitFor("the close") { named("Food")?.getString("status") == "CLOSE" }
        // Closing one budget must leave the other open.
        assertEquals("OPEN", named("Trips")!!.getString("status"))
        val again = list
        // The list must refresh to show the closed label before the row is opened again.
        waitFor("the closed label") { again.texts().takeIf { app.getString(R.string.closed) in it } }
        detail = openDetail(again, "Food")
        detail.click(R.id.status_label)
        confirm()
        waitFor("the reopen") { named("Food")?.getString("status") == "OPEN" }
        detail = openDetail(again, "Trips")
        // action_label starts deletion, which also asks for confirmation; named returns null once
        // the budget is gone.
        detail.click(R.id.action_label)
        confirm()
        waitFor("the delete") { named("Trips") == null }
    }

    /** Signs in with an account and [seed] already on the backend, so the dashboard loads them. */
    private fun seededDashboard(seed: () -> Unit): DashboardActivity {
        // Unlike signedIn, the seed runs before sign-in, so the dashboard loads the seeded data at
        // startup rather than through a refresh.
        token = registeredUser()
        account = api("POST", "account", JSONObject(mapOf("title" to "Wallet", "balance" to 1000)), token)
            .getJSONObject("data").getString("_id")
        seed()
        val prefs = PreferenceStore(app.getSharedPreferences("app_preferences_wallet_sync_expense_tracker", 0))
        // Keeps each widget's visibility but forces the "Budget" card visible, so the dashboard
        // shows layoutBudget.
        prefs.saveWidgetList(prefs.getWidgetList().map { WidgetItem(it.name, it.isVisible || it.name == "Budget") })
        return (emailSignIn() as DashboardActivity).also { accountsStored() }
    }

    @Test
    fun budgetCardOpensTheBudgetThenItsTransactions() {
        // Creates Food (500) with 120 + 30 spent; the budget card lists it.
        val dash = seededDashboard { budget("Food", 500); expense(120); expense(30) }
        dashboard(dash).requireBinding().layoutBudget.recyclerView.clickRow("Food")
        val detail = dash.sheet<FragmentBudget>()
        waitFor("the budget") { dash.texts().takeIf { "Food" in it && "Monthly" in it } }
        detail.click(R.id.anchor)
        val txns = follow(dash)
        assertTrue(txns.toString(), txns is ActivityBudgetTransaction)
        val shown = waitFor("the transactions") { txns.texts().takeIf { "-$120" in it && "-$30" in it } }
        // Remaining 500 - 150 = 350 and spent 120 + 30 = 150.
        assertTrue(shown.toString(), "$350" in shown && "$150" in shown)
    }

    @Test
    fun theBudgetTabOpensTheBudgetAlreadyOnTheServer() {
        val dash = seededDashboard { budget("Food", 500); expense(120) }
        // The tab is switched only after the dashboard has loaded the budgets. Otherwise it could
        // still open the creation sheet.
        waitFor("the dashboard's budgets loaded") { dash.pendingItems.isNotEmpty() }
        dash.view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.bottom_budget
        idle()
        dash.sheet<FragmentBudget>()
        waitFor("the budget") { dash.texts().takeIf { "Food" in it && "Monthly" in it } }
        // With a budget already present, the tab shows FragmentBudget instead of the creation
        // sheet.
        assertTrue(all(dash.supportFragmentManager).none { it is BudgetDialogFragment })
    }

    @Test
    fun aFourthBudgetOpensThePaywall() {
        // Three budgets are seeded, so the one created through the screens would be the fourth.
        val dash = seededDashboard { budget("A", 100); budget("B", 100); budget("C", 100) }
        dashboard(dash).requireBinding().layoutBudget.txtAction.performClick()
        val list = follow(dash) as FragmentActivity
        list.click(R.id.button)
        val sheet = list.sheet<BudgetDialogFragment>()
        sheet.type(R.id.edt_budget_name, "D")
        sheet.type(R.id.edt_budget_amount, "100")
        sheet.click(R.id.txt_budget_period)
        list.sheet<BudgetPeriodDialog>().recycler().clickRow("Monthly")
        pickWallet(list, sheet)
        sheet.click(R.id.btn_continue)
        list.sheet<BudgetIdentifyExpenseDialog>().click(R.id.confirm_button)
        // The paywall activity is started instead of the fourth budget being created; the server
        // still holds three.
        val next = waitFor("the paywall") { shadowOf(list).peekNextStartedActivity() }
        assertEquals(ActivityPremiumOne::class.java.name, next.component!!.className)
        assertEquals(3, budgets().length())
    }

    @Test
    fun plannedPaymentsOpenFromTheDashboardAndListEachPlan() {
        val dash = signedIn()
        // Creates a monthly repeating plan for 700 before the dashboard's quick action is tapped.
        api("POST", "planned", JSONObject(mapOf("title" to "Rent", "amount" to 700, "account" to account,
            "category" to category(), "scheduleDate" to "2030-01-05", "scheduleType" to "REPEAT", "every" to 1,
            "everyType" to "MONTH")), token)
        // The quick-action image opens FragmentPeldeVia, which must list the plan's title and
        // amount.
        dashboard(dash).requireBinding().layoutQuickAction.imgAction.performClick()
        idle()
        val planned = dash.sheet<FragmentPeldeVia>()
        val shown = waitFor("the plan") { dash.texts().takeIf { "Rent" in it } }
        assertTrue(shown.toString(), shown.any { "700" in it })
    }

    /** The texts of [v] after a layout pass (lists bind their rows on layout). */
    private fun shown(v: View): List<String> {
        // Measures with exact sizes so that lists inside v bind their rows before the texts are
        // read.
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1000, 3000)
        return texts(v)
    }

    @Test
    fun categoryLimitSetWhileCreatingIsStoredAndItsSpendingShown() {
        val dash = seededDashboard { expense(120) }
        val identify = newMonthlyBudget(dash, "Food")
        val rows = identify.recycler(R.id.recycler_view)
        // The numeric id is a view inside the Food & Drinks row that opens AmountLimitFragment.
        // checkFirst then picks the limit option.
        rows.clickRow("Food & Drinks", 2131362002)
        dash.sheet<AmountLimitFragment>().click(R.id.checkFirst)
        rows.clickRow("Food & Drinks")
        // The row is looked up again because the click can rebind it; the numeric id names the
        // limit EditText within that row.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Food & Drinks" in texts(it) }
        row.findViewById<EditText>(2131362271).setText("200"); idle()
        identify.click(R.id.confirm_button)
        val setUp = dash.sheet<BudgetSetUpDialog>()
        val b = waitFor("the budget") { budgets().optJSONObject(0) }
        val heads = b.getJSONArray("headCategories")
        // The head is matched by title; the limit type, the amount of 200 and the spending of 120
        // must all be stored on it.
        val food = (0 until heads.length()).map { heads.getJSONObject(it) }.first { it.getJSONObject("headCategory").getString("title") == "Food & Drinks" }
        assertEquals("LIMIT", food.getString("spendLimitType"))
        assertEquals(200, food.getInt("maxAmount"))
        assertEquals(120, food.getInt("spendAmount"))
        // 24 % is 120 of the budget's 500 (120 / 500 = 0.24), not of the 200 category limit.
        val texts = waitFor("the category spending") { shown(setUp.requireView()).takeIf { "24 %" in it } }
        assertTrue(texts.toString(), texts.any { "120" in it })
    }

    /** A weekly budget of 500 made two weeks ago (the stand-in rolls it into a week per week since), 120 spent last week. */
    private fun rolledBudget(): DashboardActivity = seededDashboard {
        backend.BackendServer.clock = java.time.Clock.offset(java.time.Clock.systemUTC(), java.time.Duration.ofDays(-14))
        val id = try { budget("Food", 500) } finally { backend.BackendServer.clock = java.time.Clock.systemUTC() }
        // Switches the budget to WEEKLY and gives Food & Drinks a LIMIT of 300 with no
        // sub-categories.
        api("PUT", "budget/$id", JSONObject(mapOf("period" to "WEEKLY", "headCategories" to JSONArray(listOf(JSONObject(mapOf(
            "headCategory" to head(), "maxAmount" to 300, "spendLimitType" to "LIMIT", "categories" to JSONArray())))))), token)
        // An expense of 120 dated seven days ago lands in last week's period; the 30 below lands
        // in the current one.
        api("POST", "transaction", JSONObject(mapOf("type" to "EXPENSE", "amount" to 120, "account" to account,
            "category" to category(), "date" to java.time.Instant.now().minus(7, java.time.temporal.ChronoUnit.DAYS).toString())), token)
        expense(30)
    }

    /**
     * Server id of the Food & Drinks head category.
     */
    private fun head(): String = api("GET", "category", token = token).getJSONArray("data").let { heads ->
        (0 until heads.length()).map { heads.getJSONObject(it) }.first { it.getString("title") == "Food & Drinks" }.getString("_id") }

    /**
     * The budget card row opens FragmentBudget, which shows BudgetSetUpFragment as a sheet; that
     * sheet is returned.
     */
    private fun openPlan(dash: DashboardActivity): BudgetSetUpFragment {
        dashboard(dash).requireBinding().layoutBudget.recyclerView.clickRow("Food")
        dash.sheet<FragmentBudget>()
        return dash.sheet()
    }

    /**
     * Throws if no tab has that title. After selecting, the main looper advances two seconds so
     * that delayed tab work runs.
     */
    private fun select(tabs: com.google.android.material.tabs.TabLayout, title: String) {
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
    }

    /**
     * Day-month pattern matching the start of the period labels.
     */
    private val week = java.time.format.DateTimeFormatter.ofPattern("dd-MM")

    @Test
    fun budgetShowsItsPeriodAndStepsToThePreviousOne() {
        val dash = rolledBudget()
        val plan = openPlan(dash)
        val current = named("Food")!!
        // The first ten characters of createdAt are the ISO date on which the current period
        // begins.
        val start = java.time.LocalDate.parse(current.getString("createdAt").substring(0, 10))
        waitFor("this week") { shown(plan.requireView()).takeIf { t -> t.any { it.startsWith(start.format(week)) } } }
        shown(plan.requireView())
        // Only the 30 spent this week counts: 30 / 500 = 6.
        assertEquals(6f, plan.requireView().findViewById<CircularSeekBar>(R.id.progress_view).progress)
        plan.click(R.id.previous_budget_image)
        val before = start.minusWeeks(1).format(week)
        val texts = waitFor("last week") { shown(plan.requireView()).takeIf { t -> t.any { it.startsWith(before) } } }
        // The previous period shows its own limit of 500.
        assertTrue(texts.toString(), texts.any { "$ 500" in it })
        plan.click(R.id.next_budget_image)
        waitFor("this week again") { shown(plan.requireView()).takeIf { t -> t.any { it.startsWith(start.format(week)) } } }
        select(dash.view(R.id.tab_layout), "Remain")
        val remain = dash.sheet<app.budget.ui2.BudgetDetailFragment>()
        // The Remain tab shows this week's 30 spent.
        waitFor("the spent amount") { shown(remain.requireView()).takeIf { "$ 30" in it } }
    }

    @Test
    fun rolloverOfLastWeeksRemainderIsAcceptedOrDeclined() {
        val dash = rolledBudget()
        val plan = openPlan(dash)
        // Last week left 500 - 120 = 380, which is offered as a rollover.
        waitFor("the rollover offer") { shown(plan.requireView()).takeIf { "$ 380" in it } }
        // secondary_button accepts the rollover: the limit becomes 500 + 380 = 880 and the offer
        // text goes away.
        plan.click(R.id.secondary_button)
        val b = waitFor("the accepted rollover") { named("Food")!!.takeIf { it.getJSONObject("rollover").getString("userResponse") == "ACCEPTED" } }
        assertEquals(880, b.getInt("maxAmount"))
        waitFor("the new limit") { shown(plan.requireView()).takeIf { "$ 880" in it && "$ 380" !in it } }
        plan.click(R.id.previous_budget_image)
        waitFor("last week's offer") { shown(plan.requireView()).takeIf { "$ 500" in it } }
        // On the previous period, primary_button declines; the answer is stored on the budget that
        // prevBudget points to.
        plan.click(R.id.primary_button)
        waitFor("the declined rollover") { named("Food")!!.getString("prevBudget").let { prev ->
            api("GET", "budget/$prev", token = token).getJSONObject("data").getJSONObject("rollover").getString("userResponse") == "DECLINED" } }
    }

    @Test
    fun activeAndClosedTabsListOnlyTheirBudgets() {
        val dash = signedIn().also { home = it }
        budget("Food", 500)
        // Trips is closed on the server before the list opens; Food stays open.
        api("PUT", "budget/${budget("Trips", 900)}", JSONObject(mapOf("status" to "CLOSE")), token)
        dashboard(dash).requireBinding().layoutBudget.txtAction.performClick()
        val list = follow(dash) as FragmentActivity
        val tabs = list.view<com.google.android.material.tabs.TabLayout>(R.id.tabs)
        // Selects the tab, then waits for the visible page of either fragment type. It returns
        // that page's texts once either budget name is present.
        fun tab(title: String, rows: (Fragment) -> RecyclerView): List<String> {
            select(tabs, title)
            val page = waitFor(title) { all(list.supportFragmentManager).firstOrNull { it.view != null && it.view!!.isShown &&
                (it is app.budget.ui2.OpenBudgetFragment || it is app.budget.ui2.BudgetListFragment) } }
            return waitFor("the $title tab") { shown(rows(page)).takeIf { "Food" in it || "Trips" in it } }
        }
        val active = tab("Active") { it.recycler(R.id.rv_budgets) }
        assertTrue(active.toString(), "Food" in active && "Trips" !in active)
        val closed = tab("Close") { it.recycler(R.id.rv_budgets) }
        assertTrue(closed.toString(), "Trips" in closed && "Food" !in closed)
    }

    @Test
    fun rolloverAnsweredElsewhereShowsTheServersMessage() {
        val dash = rolledBudget()
        val plan = openPlan(dash)
        waitFor("the rollover offer") { shown(plan.requireView()).takeIf { "$ 380" in it } }
        // The rollover is declined over the API, so the app's accept request meets an already
        // answered rollover.
        api("PUT", "budget/${named("Food")!!.getString("_id")}/rollover", JSONObject(mapOf("userResponse" to "DECLINED")), token)
        plan.click(R.id.secondary_button)
        // The server's error message must be shown in a dialog.
        waitFor("the server's message") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }
            ?.takeIf { "No rollover to answer for this budget" in it } }
        // The earlier DECLINED answer is kept.
        assertEquals("DECLINED", named("Food")!!.getJSONObject("rollover").getString("userResponse"))
    }

    @Test
    fun budgetTransactionsFilteredByAccount() {
        val dash = seededDashboard {
            // The budget covers two accounts: 120 is spent on Wallet and 30 on Bank, so both
            // appear until filtered.
            val bank = api("POST", "account", JSONObject(mapOf("title" to "Bank", "balance" to 0)), token).getJSONObject("data").getString("_id")
            api("POST", "budget", JSONObject(mapOf("name" to "Food", "period" to "MONTHLY", "maxAmount" to 500,
                "accounts" to JSONArray(listOf(account, bank)))), token)
            expense(120)
            api("POST", "transaction", JSONObject(mapOf("type" to "EXPENSE", "amount" to 30, "account" to bank, "category" to category())), token)
        }
        dashboard(dash).requireBinding().layoutBudget.recyclerView.clickRow("Food")
        dash.sheet<FragmentBudget>().click(R.id.anchor)
        val txns = follow(dash) as ActivityBudgetTransaction
        waitFor("both transactions") { txns.texts().takeIf { "-$120" in it && "-$30" in it } }
        // secondIcon opens the sort and filter panel. Choosing the Accounts option, then Bank, and
        // applying it leaves only Bank's transaction.
        txns.click(R.id.secondIcon)
        val filter = txns.sortBinding!!
        filter.option5.clickRow("Accounts")
        filter.option2.list.clickRow("Bank")
        filter.applyButton.performClick()
        waitFor("the Bank transaction only") { txns.texts().takeIf { "-$30" in it && "-$120" !in it } }
    }
}
