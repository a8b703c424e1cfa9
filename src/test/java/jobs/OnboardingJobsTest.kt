package jobs

import android.Manifest
import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.AccountTypeSheet
import app.util3.SettingsDefaults
import com.google.firebase.firestore.FirebaseFirestore
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import com.pellemex.expensemanager.onboarding.ui.ActivityCurrencyAccount
import com.pellemex.expensemanager.onboarding.ui.ActivityOnBoarding
import com.pellemex.expensemanager.onboarding.ui.ActivityOnBoardingStart
import com.pellemex.expensemanager.onboarding.ui.ActivityReminder
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumOne
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class OnboardingJobsTest : JobTest() {
    // A new process: no user of an earlier sign-in has set the base-currency flag yet.
    @Before fun freshProcess() { SettingsDefaults.showTips = false }

    /** A user with no base currency signs in through the screens; returns the screen that follows. */
    private fun signInNewUser(): Activity {
        // Unlike registeredUser, this sets no base currency, so sign-in leads into onboarding
        // instead of the dashboard.
        api("POST", "user/register", JSONObject(mapOf("username" to "Bea", "email" to "bea@example.com", "password" to "secret1")))
        return emailSignIn("bea@example.com")
    }

    /**
     * Logs in again on every call to get a new token; callers fetch one for each request rather
     * than keeping it.
     */
    private fun token() = api("POST", "user/login", JSONObject(mapOf("email" to "bea@example.com", "password" to "secret1")))
        .getJSONObject("data").getString("token")

    private val prefs get() = app.getSharedPreferences("app_preferences_wallet_sync_expense_tracker", 0)

    /** The code of the user's base currency on the server, null while there is none. */
    private fun baseCurrency(): String? {
        // Looks the user up by the id sign-in stored under isUserId. The currency flagged isBase
        // gives the code; with none flagged the result is null, so a waitFor on it keeps polling.
        val currencies = api("GET", "user/" + prefs.getString("isUserId", ""), token = token()).getJSONObject("data").getJSONArray("currencies")
        return (0 until currencies.length()).map { currencies.getJSONObject(it) }.firstOrNull { it.getBoolean("isBase") }
            ?.getJSONObject("currency")?.getString("code")
    }

    private fun Activity.clickRow(list: Int, position: Int) {
        val recycler = view<RecyclerView>(list)
        // measure(0, 0) asks for an unspecified size; the tall layout that follows makes the list
        // bind enough rows for the holder at position to exist, and waitFor polls until the
        // adapter has produced it.
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 4000)
        waitFor("row $position") { recycler.findViewHolderForAdapterPosition(position) }.itemView.performClick()
        idle()
    }

    /** Signs in, passes the welcome and goal screens; returns the notifications screen. */
    private fun toReminder(): Activity {
        val welcome = signInNewUser()
        welcome.click(R.id.start_button)
        val goals = follow(welcome)
        // Goal row 1 is the answer the first test expects to find in Firestore: "Track my expenses
        // better".
        goals.clickRow(R.id.menuList, 1)
        goals.click(R.id.actionButton)
        return follow(goals)
    }

    /** ... then passes the notifications screen (without allowing them); returns the currency-and-account screen. */
    private fun toCurrencyAccount(): Activity {
        val reminder = toReminder()
        // action_label passes the screen without allowing notifications; action_button, used
        // further down, allows them.
        reminder.click(R.id.action_label)
        return follow(reminder)
    }

    /** ... then keeps the preselected currency; returns the set-up screen on its account page. */
    private fun toAccountPage(): Activity {
        val setup = toCurrencyAccount()
        setup.click(R.id.continue_button)
        // waitFor counts false as not yet, so this polls until the pager reaches page 1, the
        // account page.
        waitFor("the account page") { (setup.view<ViewPager2>(R.id.pager).currentItem == 1) }
        return setup
    }

    /**
     * The data array of the user's accounts as the server holds them.
     */
    private fun accounts() = api("GET", "account", token = token()).getJSONArray("data")

    @Test
    fun aFirstSignInWithoutBaseCurrencyWelcomesTheUserAndRecordsTheGoal() {
        val welcome = signInNewUser()
        assertTrue(welcome is ActivityOnBoardingStart)
        assertTrue(welcome.texts().contains("Welcome to Ledgerly Bea"))
        welcome.click(R.id.start_button)
        val goals = follow(welcome)
        assertTrue(goals is ActivityOnBoarding)
        // Nothing chosen: the screen asks for a choice and stays.
        goals.click(R.id.actionButton)
        // The toast, together with no started activity, shows the screen stayed put.
        assertTrue(ShadowToast.showedToast("Please select one option"))
        assertNull(shadowOf(goals).peekNextStartedActivity())
        goals.clickRow(R.id.menuList, 1)
        goals.click(R.id.actionButton)
        val userId = prefs.getString("isUserId", null)
        // The answer is written asynchronously and stored under the user id, in a document named
        // by the question text; polling continues until that document has data.
        val answer = waitFor("the answer in Firestore") {
            FirebaseFirestore.getInstance().collection("Onboarding-Android").document(userId.toString()).collection("files")
                .document("What\u2019s your primary financial goal?").get().result.data
        }
        assertEquals("Track my expenses better", answer["answer"])
        assertTrue(follow(goals) is ActivityReminder)
    }

    // A device language set without a country has no currency of its own.
    @Test @org.robolectric.annotation.Config(qualifiers = "en")
    fun theChosenCurrencyAndTheSkippedAccountEndInThePaywallThenTheDashboard() {
        val setup = toCurrencyAccount()
        assertTrue(setup is ActivityCurrencyAccount)
        setup.clickRow(R.id.currency_list, 8) // Euro
        setup.click(R.id.continue_button)
        // Continue saves the chosen currency on the server, so the test polls until baseCurrency
        // returns a code.
        assertEquals("EUR", waitFor("the base currency") { baseCurrency() })
        setup.click(R.id.titleText) // skip
        waitFor("the paywall") { shadowOf(setup).peekNextStartedActivity() }
        val paywall = follow(setup)
        // The isOB extra marks the paywall as opened from onboarding.
        assertTrue(paywall is ActivityPremiumOne && paywall.intent.getBooleanExtra("isOB", false))
        // Although the account page was skipped, the server holds an account titled "My Account".
        val accounts = api("GET", "account", token = token()).toString()
        assertTrue(accounts, accounts.contains("My Account"))
        (paywall as ActivityPremiumOne).onBackPressedDispatcher.onBackPressed()
        assertTrue(follow(paywall) is DashboardActivity)
    }

    @Test
    fun allowingNotificationsGoesOnToTheCurrencyAndAccountSetUp() {
        val reminder = toReminder()
        // The permission is granted before the tap, so the screen finds it already held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        reminder.click(R.id.action_button)
        assertTrue(follow(reminder) is ActivityCurrencyAccount)
    }

    @Test
    fun theFirstAccountNeedsAnAmountThenIsCreatedWithThePickedTypeAndCurrency() {
        val setup = toAccountPage() as FragmentActivity
        // Creating with an empty amount only swaps in the mandatory-balance hint; the server still
        // has no accounts.
        setup.click(R.id.buttonTwo)
        assertEquals(setup.getString(R.string.r_initial_account_balance_mandatory), setup.view<EditText>(R.id.priceInput).hint)
        assertEquals(0, accounts().length())
        // The text typed into priceInput is the one the created account comes back with as its
        // title.
        setup.type(R.id.priceInput, "Wallet")
        setup.click(R.id.buttonFour)
        // choose taps the check box of the matching row in the account-type sheet.
        choose(setup.sheet<AccountTypeSheet>().binding!!.recyclerView, "Savings Account")
        assertEquals("Savings Account", setup.view<TextView>(R.id.buttonFour).text.toString())
        setup.click(R.id.buttonThree)
        val picker = setup.supportFragmentManager.findFragmentByTag("CurrencyBottomSheet") as DialogFragment
        val list = picker.requireView().findViewById<RecyclerView>(R.id.currency_recycler_view)
        waitFor("the currencies") { list.adapter?.itemCount?.takeIf { it > 0 } }
        // A tall layout binds every currency row as a child, so the Euro row can be found among
        // them and clicked.
        list.measure(0, 0); list.layout(0, 0, 1000, 40000)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Euro" in texts(it) }.performClick()
        idle()
        assertEquals("Euro", setup.view<TextView>(R.id.buttonThree).text.toString())
        setup.click(R.id.buttonTwo)
        // Creating the account opens the paywall; by then the server has stored the account.
        waitFor("the paywall") { shadowOf(setup).peekNextStartedActivity() }
        val account = accounts().getJSONObject(0)
        assertEquals("Wallet", account.getString("title"))
        assertEquals("EUR", account.getJSONObject("currency").getString("code"))
        assertEquals("Savings Account", account.getJSONObject("accountType").getString("title"))
    }

    @Test
    fun aRefusedAccountShowsTheServersMessageAndStays() {
        api("POST", "user/register", JSONObject(mapOf("username" to "Bea", "email" to "bea@example.com", "password" to "secret1")))
        // Five accounts are created before onboarding, so the account that skipping adds is the
        // sixth, which the server is expected to refuse.
        repeat(5) { api("POST", "account", JSONObject(mapOf("title" to "A$it", "currency" to "USD")), token()) }
        val setup = toAccountPage()
        setup.click(R.id.titleText) // skip
        // The loading dialog comes first; the error is the message dialog that follows it.
        val message = waitFor("the error") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message) }
        assertEquals("Head limit is finished", message.text.toString())
        // No screen was started, so the user stays on the set-up screen after the error.
        assertNull(shadowOf(setup).peekNextStartedActivity())
    }
}
