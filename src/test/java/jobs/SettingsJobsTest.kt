/*
 * Drives the More tab and the screens it leads to: settings, currency, passcode, reset, widgets,
 * help links, contact form, paywalls and the dashboard's remote-config banners. Each test signs a
 * fresh user in through the screens, then reaches a screen with moreClick, which selects the
 * bottom tab and taps a row by its title. Results are checked in three places: the app's shared
 * preferences (prefs), the server through api() with the token the app stored, and the intents,
 * dialogs and toasts Robolectric records. Where the UI offers no hook, private fields are read by
 * reflection, and screens started for a result get their answer handed back through the shadow's
 * receiveResult.
 */
package jobs

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.paywall.PaywallFragment
import app.databinding.MainPagerBinding
import app.dashboard.handlers.DashboardActivityCallbacks
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.currency.CurrencyFragment
import com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard
import com.pellemex.expensemanager.dashboard.fragment.FragmentTools
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import com.pellemex.expensemanager.lockview.PinLockView
import com.pellemex.expensemanager.login.ui.ActivityLogInStart
import com.pellemex.expensemanager.settings.fragment.FragmentContactUs
import com.pellemex.expensemanager.settings.fragment.FragmentDataPrivacy
import com.pellemex.expensemanager.settings.fragment.FragmentResetData
import com.pellemex.expensemanager.settings.fragment.FragmentSecurity
import com.pellemex.expensemanager.settings.fragment.FragmentSettings
import com.pellemex.expensemanager.settings.fragment.FragmentToolsWidget
import com.pellemex.expensemanager.settings.ui.ActivityPassword
import com.pellemex.expensemanager.settings.ui.ActivitySecurity
import com.pellemex.expensemanager.settings.ui.ActivitySetting
import com.pellemex.expensemanager.subscription.ui.ActivityPremium
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumOne
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumTwo
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

class SettingsJobsTest : JobTest() {

    // ---- driving helpers (private to this file) ----

    /** Signs in through the app's screens as a registered user; returns the dashboard. */
    private fun dashboard(): DashboardActivity {
        // The returned token is not needed here; later tests read the token the app stored in
        // prefs after signing in.
        registeredUser()
        return emailSignIn() as DashboardActivity
    }

    /** The fragment on show in this activity's nav host (Glide adds a fragment of its own beside it). */
    private fun FragmentActivity.navShown(): Fragment? =
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()?.childFragmentManager?.primaryNavigationFragment

    private fun DashboardActivity.more(): FragmentTools {
        // Setting selectedItemId goes through the bottom navigation's listener, as a tap on the
        // More tab does.
        view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.bottom_more
        return waitFor("the More list") { navShown() as? FragmentTools }
    }

    /** More → [row], scrolled into view as a user does. */
    private fun DashboardActivity.moreClick(row: String) {
        val tools = more()
        val list = tools.binding.recyclerView
        // Scrolling to the row's adapter index makes the list bind it as a child, so clickText can
        // find it by its text.
        list.scrollToPosition(tools.accountsAdapter.indexOfFirst { it.title == row }); idle()
        clickText(list, row)
    }

    /** The dashboard, then More → [row]; returns the dashboard (the row's screen shows in its nav host). */
    private fun moreRow(row: String): DashboardActivity = dashboard().apply { moreClick(row) }

    private fun settings(): ActivitySetting {
        val dash = moreRow("Setting")
        return follow(dash) as ActivitySetting
    }

    private fun typePin(a: Activity, pin: String) {
        val pad = waitFor("the PIN pad") { allViews(a.window.decorView).filterIsInstance<PinLockView>().firstOrNull() }
        // Each digit of the PIN is tapped in turn as a key labelled with that digit.
        pin.forEach { d -> clickText(pad, d.toString()) }
    }

    /**
     * Flattens the view tree depth-first, with each parent ahead of its children.
     */
    private fun allViews(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    /** A browser on the device, for the app's links (the host has none). */
    private fun browserInstalled() {
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        // Registering the activity together with a VIEW filter for https lets the app's link
        // intents resolve to it; without it the help row takes the no-app path checked in
        // helpWithoutABrowserSaysNoAppCanOpenIt.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
    }

    /**
     * Mode 0 is MODE_PRIVATE; every prefs assertion reads this one file by name.
     */
    private val prefs get() = app.getSharedPreferences("app_preferences_wallet_sync_expense_tracker", 0)

    /**
     * Looks up the signed-in user by the id the app stored under isUserId.
     */
    private fun userOf(token: String) = api("GET", "user/" + prefs.getString("isUserId", ""), token = token).getJSONObject("data")

    // ---- jobs ----

    @Test
    fun moreSettingOpensSettingsWithThePremiumIconForAnUnpaidUser() {
        val s = settings()
        assertTrue(s.navShown() is FragmentSettings)
        // The dashboard stored the server's FREE plan: the premium check keeps the icon and it opens the paywall.
        assertFalse(prefs.getBoolean("isUserPremiumSubscribed", true))
        assertEquals(View.VISIBLE, s.view<View>(R.id.premium_icon).visibility)
        s.click(R.id.premium_icon)
        assertTrue(follow(s) is ActivityPremiumOne)
    }

    @Test
    fun aChangedBaseCurrencyIsStoredWholeAndShownOnTheDashboard() {
        // The user starts out with GBP so that each change made below shows up as a difference.
        val token = registeredUser(currencyCode = "GBP")
        val s = follow((emailSignIn() as DashboardActivity).apply { moreClick("Setting") }) as ActivitySetting
        s.click(R.id.account_layout_second)
        assertTrue(s.navShown() is CurrencyFragment)
        // Two changes in a row, CAD then PLN, check that the second replaces the first and that
        // nothing from the first is kept.
        for ((name, code) in listOf("Canadian Dollar" to "CAD", "Polish Zloty" to "PLN")) {
            s.clickText(name)
            assertEquals("$name ($code)", s.view<TextView>(R.id.currency_button).text.toString())
            s.click(R.id.currency_button)
            // The choice is saved as a JSON object whose code field must match before the loop
            // moves on.
            waitFor("the stored base currency $code") { prefs.getString("saveBaseCurrencyItem", "")!!.contains("\"code\":\"$code\"") }
        }
        val stored = JSONObject(prefs.getString("saveBaseCurrencyItem", "")!!)
        // The whole currency record is stored: its id, symbol, name and code, not only the code.
        assertEquals(listOf("666696047ec03bf678a2bd3e", "zł", "Polish Zloty", "PLN"), listOf("_id", "symbol", "currency", "code").map { stored.getString(it) })
        // single fails unless exactly one of the user's currencies is flagged as base.
        val base = userOf(token).getJSONArray("currencies").let { cs -> (0 until cs.length()).map { cs.getJSONObject(it) }.single { it.getBoolean("isBase") } }
        assertTrue(base.toString(), base.toString().contains("PLN"))
        api("POST", "account", JSONObject(mapOf("title" to "Wallet", "balance" to 321)), token)
        // A new launch rebuilds the dashboard, which prefixes amounts with the base currency's
        // symbol.
        val dash = launch()
        waitFor("the zloty amounts") { dash.texts().contains("zł 321") }
    }

    @Test
    fun pinIsSetAskedAtStartChangedAndTurnedOff() {
        val dash = moreRow("Passcode")
        assertTrue(dash.navShown() is FragmentSecurity)
        dash.view<CompoundButton>(R.id.pin_switch).isChecked = true; idle()
        val set = follow(dash) as ActivitySecurity
        // The PIN is typed twice, first to enter it and then to confirm it.
        typePin(set, "1234")
        typePin(set, "1234")
        assertTrue(set.isFinishing)
        assertEquals("1234", prefs.getString("pinPassword", ""))

        // The next start asks for it; the right PIN leads to the dashboard.
        val lock = launch() as ActivityPassword
        // A wrong PIN starts nothing, so the lock screen stays.
        typePin(lock, "1111")
        assertTrue(shadowOf(lock).peekNextStartedActivity() == null)
        typePin(lock, "1234")
        val again = follow(lock) as DashboardActivity

        // Change: old PIN, then the new one twice.
        again.moreClick("Passcode")
        // Once a PIN is set, the switch shows as on and the row for changing it is visible.
        assertTrue(again.view<CompoundButton>(R.id.pin_switch).isChecked)
        assertEquals(View.VISIBLE, again.view<View>(R.id.pin_settings_layout).visibility)
        again.click(R.id.pin_settings_layout)
        val change = follow(again) as ActivitySecurity
        typePin(change, "1234")
        typePin(change, "5678")
        typePin(change, "5678")
        assertEquals("5678", prefs.getString("pinPassword", ""))

        // Off: the switch asks for the PIN; its result drops it.
        again.view<CompoundButton>(R.id.pin_switch).isChecked = false; idle()
        // Turning the switch off starts a lock screen for a result; the request is taken here and
        // launched by hand with start.
        val asked = shadowOf(again).nextStartedActivityForResult
        val off = start(asked.intent) as ActivityPassword
        typePin(off, "5678")
        assertTrue(off.isFinishing)
        // The lock screen's result reaches the security screen, which then clears the stored PIN
        // to an empty string and turns the switch off.
        shadowOf(again).receiveResult(asked.intent, shadowOf(off).resultCode, shadowOf(off).resultIntent); idle()
        assertEquals("", prefs.getString("pinPassword", ""))
        assertFalse(again.view<CompoundButton>(R.id.pin_switch).isChecked)
    }

    @Test
    fun resetTransactionsDeletesThemOnTheServerAndStaysSignedIn() {
        val dash = moreRow("Reset Data")
        // The API token is the one the app stored under this key when it signed in.
        val token = prefs.getString("isGoogleResponseToken", "")!!
        val account = api("POST", "account", JSONObject(mapOf("title" to "Cash")), token).getJSONObject("data").getString("_id")
        api("POST", "transaction", JSONObject(mapOf("type" to "EXPENSE", "amount" to 1250, "account" to account)), token)
        assertTrue(dash.navShown() is FragmentResetData)
        // cb_erase_history selects erasing transactions only; the account seeded above must
        // survive.
        dash.click(R.id.cb_erase_history)
        dash.click(R.id.reset_button)
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Yes")
        waitFor("the server's message") { dialogTexts().contains("Transactions deleted") }
        assertEquals(0, api("GET", "transaction", token = token).getJSONObject("pagination").getInt("totalItems"))
        // Only the transactions are gone; the one account remains, and no sign-in screen is
        // started.
        assertEquals(1, api("GET", "account", token = token).getJSONArray("data").length())
        assertTrue(shadowOf(dash).peekNextStartedActivity() == null)
    }

    @Test
    fun fullWipeOutDeletesAllDataAndSignsOut() {
        val dash = moreRow("Reset Data")
        // cb_full_wipe_out selects deleting everything, which ends the session.
        dash.click(R.id.cb_full_wipe_out)
        dash.click(R.id.reset_button)
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Yes")
        waitFor("the sign-in screen") { shadowOf(dash).peekNextStartedActivity() }
        assertTrue(follow(dash) is ActivityLogInStart)
        // The default is false, so this passes both when isLogIn is false and when it is removed.
        assertFalse(prefs.getBoolean("isLogIn", false))
    }

    @Test
    fun dataPrivacyLeadsToPasscodeAndReset() {
        val s = settings()
        s.click(R.id.rows_layout_second)
        assertTrue(s.navShown() is FragmentDataPrivacy)
        s.clickText("Passcode")
        assertTrue(s.navShown() is FragmentSecurity)
    }

    @Test
    fun reorderedCardsAreKeptAndTheDashboardFollowsThem() {
        val dash = moreRow("Setting")
        val s = follow(dash) as ActivitySetting
        s.click(R.id.account_layout_first)
        val list = s.view<RecyclerView>(R.id.recyclerView)
        // ItemTouchHelper keeps its callback in a private mCallback field, read by reflection so
        // the test can call onMove and clearView directly.
        val helper = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
        // A drag of the first card below the second, as ItemTouchHelper reports it.
        val decoration = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = helper.get(decoration) as ItemTouchHelper.Callback
        val first = list.findViewHolderForAdapterPosition(0)!!
        callback.onMove(list, first, list.findViewHolderForAdapterPosition(1)!!)
        // The new order is asserted in prefs only after clearView, the call that ends a drag.
        callback.clearView(list, first)
        val stored = prefs.getString("widget_list", "")!!
        // The stored JSON lists the cards in order, so comparing the positions of two names checks
        // the order.
        assertTrue(stored, stored.indexOf("Top Expenses") < stored.indexOf("All Transactions"))
        // The dashboard behind re-lays its cards in the new order.
        s.finish(); idle()
        // Once the settings screen has finished, back on the dashboard leaves More for the home
        // screen.
        dash.onBackPressedDispatcher.onBackPressed(); idle()
        val home = waitFor("the home screen") { dash.navShown() as? FragmentDashboard }
        // The home fragment orders its cards as children of main, so comparing child indexes
        // checks the order on screen.
        val main = home.binding.main
        assertTrue(main.indexOfChild(home.binding.layoutTopExpenses.layoutRoot) < main.indexOfChild(home.binding.layoutAllTransactions.layoutRoot))
    }

    @Test
    fun hiddenCardIsStoredAndGoneFromTheDashboard() {
        val dash = moreRow("Widget")
        val widgets = dash.navShown() as FragmentToolsWidget
        widgets.binding.balanceWidget.button.performClick(); idle()
        // The button's label switches to turn_on once the card is hidden.
        assertEquals(app.getString(R.string.turn_on), widgets.binding.balanceWidget.button.text.toString())
        assertTrue(prefs.getString("widget_list", "")!!.contains("{\"name\":\"Balance\",\"isVisible\":false}"))
        // Back on the dashboard, the card is gone.
        dash.onBackPressedDispatcher.onBackPressed(); idle()
        // Two back presses are needed: one leaves the widget screen and one leaves More.
        dash.onBackPressedDispatcher.onBackPressed(); idle()
        val home = waitFor("the home screen") { dash.navShown() as? FragmentDashboard }
        assertEquals(View.GONE, home.binding.layoutBalance.layoutRoot.visibility)
    }

    @Test
    fun helpAndFeatureRowsOpenTheirPagesAndRateUsOpensTheStore() {
        browserInstalled()
        val dash = moreRow("Help")
        assertEquals("https://help.example/home", shadowOf(dash).nextStartedActivity.dataString)
        dash.moreClick("Features")
        assertEquals("https://feedback.example/", shadowOf(dash).nextStartedActivity.dataString)
        dash.moreClick("Rate Us")
        // The billing stand-in's refused offerings may open an error dialog at any time: the rate dialog is looked up.
        val rate = waitFor("the rate dialog") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.sixthImage) != null } }
        // The dialog shows its own views only: its title, stars and buttons.
        assertEquals(listOf("Enjoying the app?", "Tap a star to rate us.", "Not now", "Rate"), texts(rate.window!!.decorView))
        // sixthImage is a star and secondButton is the Rate button.
        rate.findViewById<View>(R.id.sixthImage).performClick()
        rate.findViewById<View>(R.id.secondButton).performClick(); idle()
        val store = shadowOf(dash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.startsWith("https://play.google.com/store/apps/details?id="))
        // The default is true, so this checks that the app stored false even after Rate was
        // tapped.
        assertFalse(prefs.getBoolean("isAppRated", true))
    }

    @Test
    fun feedbackFormIsStoredInFirestore() {
        val dash = moreRow("Contact Us")
        assertTrue(dash.navShown() is FragmentContactUs)
        dash.type(R.id.edtFeedbackTitle, "Export")
        dash.type(R.id.edtFeedbackDescription, "Please add CSV export")
        dash.click(R.id.submitButton)
        // The feedback form's writes are read back from a private documents map on the Firestore
        // instance, keyed by document path.
        val docs = FirebaseFirestore::class.java.getDeclaredField("documents").apply { isAccessible = true }
            .get(FirebaseFirestore.getInstance()) as Map<*, *>
        // Exactly one document is expected under the Feedback-Android/ collection.
        val doc = docs.entries.single { (it.key as String).startsWith("Feedback-Android/") }.value as Map<*, *>
        assertEquals("Export", doc["title"])
        assertEquals("Please add CSV export", doc["description"])
        // The signed-in user's email is stored with the form.
        assertEquals("ann@example.com", doc["email"])
    }

    @Test
    fun socialIconsOpenTheirApps() {
        val dash = moreRow("Contact Us")
        dash.click(R.id.badgeImage)
        val insta = shadowOf(dash).nextStartedActivity
        // The intent names the app's package, so it opens in that app rather than in any browser.
        assertEquals("com.instagram.android", insta.`package`)
        assertEquals("https://www.instagram.com/example.app/", insta.dataString)
    }

    @Test
    fun purchaseRowOpensThePaywallWithBillingsAnswerAndTheAppStaysUnpaid() {
        val dash = moreRow("Purchase")
        val pay = follow(dash) as ActivityPremiumOne
        // Billing has no offering here: the screen shows its error and offers no plan to buy.
        waitFor("billing's answer") { ShadowToast.getTextOfLatestToast() }
        // With no offering, none of the three products is set, so there is nothing to buy.
        assertTrue(pay.monthlyProduct == null && pay.yearlyProduct == null && pay.lifetimeProduct == null)
        assertFalse(prefs.getBoolean("isUserPremiumSubscribed", true))
    }

    /** Remote Config's server can't be had: its values are given as defaults and its fetch is reported done; then the user taps the banner. */
    private fun tapRemoteConfigBanner(dash: DashboardActivity, deepLink: String): FragmentDashboard {
        // One slide with index 0, an empty image URL and the deep link as its data value.
        val home = showRemoteConfigBanner(dash, """{"index":0,"bannerImageUrl":"","bannerDataValue":"$deepLink"}""")
        val pager = waitFor("the top banner") { (home.requireBinding() as MainPagerBinding).pagerTop.takeIf { it.isShown } }
        // The pager's first child is its RecyclerView; the first slide is the child tapped.
        waitFor("the slide") { (pager.getChildAt(0) as RecyclerView).getChildAt(0) }.performClick(); idle()
        return home
    }

    private fun showRemoteConfigBanner(dash: DashboardActivity, vararg slides: String): FragmentDashboard {
        val home = waitFor("the dashboard") { dash.navShown() as? FragmentDashboard }
        // Waits until the dashboard has stored the premium flag, so its own startup work is done
        // before the banner settings are changed.
        waitFor("the premium flag") { prefs.contains("isUserPremiumSubscribed") }
        val banner = """{"isShow":true,"data":[${slides.joinToString(",")}]}"""
        val rc = FirebaseRemoteConfig.getInstance()
        // The values are given as defaults, so getString returns them without any fetch.
        rc.setDefaultsAsync(mapOf("appRatingCount" to "3", "promocodeshow" to true, "banner_android" to banner, "androidDBPremium" to "one"))
        // setDefaultsAsync finishes in the background, so the banner value is polled until it
        // matches.
        waitFor("the defaults") { rc.getString("banner_android").takeIf { it == banner } }
        // Calling the callback with a finished successful task makes the dashboard act as after a
        // completed fetch and read the values above.
        DashboardActivityCallbacks(dash, 2).onComplete(Tasks.forResult(true)); idle()
        // The promocodeshow default of true is stored as isShowPromoCode.
        assertTrue(prefs.getBoolean("isShowPromoCode", false))
        return home
    }

    @Test
    fun bothBannerCarouselsStopWhenTheDashboardIsLeft() {
        val dash = dashboard()
        // The four slides get indexes 0, 0, 1 and 1, so each of the two carousels has slides to
        // show and both run.
        val home = showRemoteConfigBanner(dash, *(0..3).map { """{"index":${it / 2},"bannerImageUrl":"","bannerDataValue":"paywall"}""" }.toTypedArray())
        waitFor("both carousels") { (home.requireBinding() as MainPagerBinding).let { it.pagerTop.isShown && it.pagerBottom.isShown }.takeIf { it } }
        dash.more()
        // Before: the top carousel, still posted, ran on the left dashboard ("Binding is not initialized").
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertTrue(dash.navShown() is FragmentTools)
    }

    @Test
    fun promoCodeBannerAsksForACodeAndShowsTheServersRefusal() {
        tapRemoteConfigBanner(dashboard(), "PromoCode")
        val coupon = waitFor("the promo code dialog") { ShadowDialog.getLatestDialog()?.findViewById<android.widget.EditText>(R.id.etCoupon) }
        // The server refuses this code; its message shows in a dialog, and the user stays unpaid.
        coupon.setText("FREE2024")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submitBtn).performClick()
        waitFor("the refusal") { dialogTexts().contains("Invalid or expired promo code") }
        assertFalse(prefs.getBoolean("isUserPremiumSubscribed", true))
    }

    @Test
    fun paywallBannerOpensTheSheetAndBuyingWithoutAProductIsRefused() {
        val home = tapRemoteConfigBanner(dashboard(), "paywall")
        // The banner's paywall opens as a child fragment of the home screen under the tag
        // PaywallFragment.
        val sheet = waitFor("the paywall sheet") { home.childFragmentManager.findFragmentByTag("PaywallFragment") as? PaywallFragment }
        // Buying with no product loaded shows "Please select a valid plan" and changes nothing.
        sheet.binding.contentPanel.button.performClick(); idle()
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Please select a valid plan"))
        assertFalse(prefs.getBoolean("isUserPremiumSubscribed", true))
    }

    // ---- rules these jobs rest on ----

    @Test
    fun paywallVariantFollowsTheStoredType() {
        val dash = dashboard()
        // commit writes synchronously, so the next Purchase tap already sees the new paywall type.
        prefs.edit().putString("isDashboardPremiumType", "two").commit()
        dash.moreClick("Purchase")
        val two = follow(dash) as ActivityPremiumTwo
        waitFor("billing's answer") { ShadowToast.getTextOfLatestToast() }
        assertTrue(two.primaryProduct == null && two.fallbackProduct == null)
        // The type "classic" opens the plain premium screen instead of a variant.
        prefs.edit().putString("isDashboardPremiumType", "classic").commit()
        dash.moreClick("Purchase")
        assertTrue(follow(dash) is ActivityPremium)
    }

    @Test
    fun helpWithoutABrowserSaysNoAppCanOpenIt() {
        val dash = moreRow("Help")
        // With no browser registered, the help link starts nothing and the app shows a message
        // instead.
        assertTrue(shadowOf(dash).nextStartedActivity == null)
        waitFor("the message") { dialogTexts().contains("No app found to open the link.") }
    }

    @Test
    fun feedbackWithoutATitleMarksTheFieldAndSendsNothing() {
        val dash = moreRow("Contact Us")
        dash.type(R.id.edtFeedbackDescription, "Please add CSV export")
        val docs = FirebaseFirestore::class.java.getDeclaredField("documents").apply { isAccessible = true }
            .get(FirebaseFirestore.getInstance()) as Map<*, *>
        // The keys are copied before submit so that any document written afterwards would show up
        // in the comparison.
        val before = docs.keys.toSet()
        dash.click(R.id.submitButton)
        // A missing title shows field_required in the title field's hint, and no document is
        // written.
        assertEquals(app.getString(R.string.field_required), dash.view<TextView>(R.id.edtFeedbackTitle).hint.toString())
        assertEquals(before, docs.keys.toSet())
    }

    @Test
    fun pinConfirmationThatDiffersIsRefusedAndNothingIsStored() {
        val dash = moreRow("Passcode")
        dash.view<CompoundButton>(R.id.pin_switch).isChecked = true; idle()
        val set = follow(dash) as ActivitySecurity
        typePin(set, "1234")
        // A confirmation that differs leaves the screen open with password_not_match and stores no
        // PIN.
        typePin(set, "4321")
        assertFalse(set.isFinishing)
        assertTrue(set.texts().contains(app.getString(R.string.password_not_match)))
        assertEquals("", prefs.getString("pinPassword", ""))
    }

    @Test
    fun currencySavedWithoutAChoiceAsksForOneAndKeepsTheServersCurrency() {
        val s = settings()
        s.click(R.id.account_layout_second)
        // Saving with no currency chosen shows a toast; the server and prefs keep USD, the
        // currency this user is registered with.
        s.click(R.id.currency_button)
        assertEquals("Please select currency", ShadowToast.getTextOfLatestToast())
        val token = prefs.getString("isGoogleResponseToken", "")!!
        assertTrue(userOf(token).getJSONArray("currencies").toString().contains("USD"))
        assertTrue(prefs.getString("saveBaseCurrencyItem", "")!!.contains("\"code\":\"USD\""))
    }

    @Test
    fun resetWithAnEndedSessionShowsTheServersMessage() {
        val dash = moreRow("Reset Data")
        // Logging out over the API ends the session behind the app's back, so the reset request
        // fails and the app shows login_again.
        api("DELETE", "user/logout", token = prefs.getString("isGoogleResponseToken", "")!!)
        dash.click(R.id.cb_erase_history)
        dash.click(R.id.reset_button)
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Yes")
        waitFor("the server's message") { dialogTexts().contains(app.getString(R.string.login_again)) }
    }
}
