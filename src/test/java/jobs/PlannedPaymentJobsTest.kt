/*
 * Drives the planned-payment screens through their views and checks what the server then holds.
 * signedIn registers a user and seeds an account and a repeating plan over api(). It then signs in
 * through the screens and sets the token, account and plan fields, which payments(), plans() and
 * the tests read afterwards, so it must run first. From the dashboard the tests reach the planned
 * list, a plan's screen, an occurrence's summary screen or the add/edit form, and each assertion
 * reads the result back from the server or the shown views. Lists are measured and laid out by
 * hand before rows are searched, and pickers started for a result have their answer handed back by
 * hand.
 */
package jobs

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.CalendarView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.category.CategoryListFragment
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard
import com.pellemex.expensemanager.dashboard.fragment.FragmentPeldeVia
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaAddTransaction
import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaView
import com.pellemex.expensemanager.peldeVia.ui.PeldeViaOptionActivity
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumOne
import com.pellemex.expensemanager.peldeVia.ui.SelectOptionBottomSheet
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

class PlannedPaymentJobsTest : JobTest() {
    private lateinit var token: String
    private lateinit var account: String
    private lateinit var plan: String

    /** A user with one account and a monthly plan "Rent" of 700, three times from 5 January 2030; signed in through the screens. */
    private fun signedIn(): DashboardActivity {
        // The token is kept in a field because payments(), plans() and every later api() call in
        // the tests reuse it.
        token = registeredUser()
        // The account starts at 1000; the balance checks later subtract from this (1000 − 650 =
        // 350 after one confirmed occurrence, 1000 − 50 = 950 after an automatic one).
        account = api("POST", "account", JSONObject(mapOf("title" to "Wallet", "balance" to 1000)), token)
            .getJSONObject("data").getString("_id")
        return (emailSignIn() as DashboardActivity).also {
            accountsStored()
            // Categories come back as heads, each with a "categories" array of subcategories; the
            // plan is filed under the first subcategory of the head titled "Food & Drinks".
            val heads = api("GET", "category", token = token).getJSONArray("data")
            val category = (0 until heads.length()).map { heads.getJSONObject(it) }.first { it.getString("title") == "Food & Drinks" }
                .getJSONArray("categories").getJSONObject(0).getString("_id")
            // A REPEAT plan with every = 1, everyType MONTH and maxRepetitions 3 yields three
            // pending occurrences, which the occurrence tests reach by index 0, 1 and 2.
            plan = api("POST", "planned", JSONObject(mapOf("title" to "Rent", "amount" to 700, "account" to account,
                "category" to category, "scheduleDate" to "2030-01-05", "scheduleType" to "REPEAT", "every" to 1,
                "everyType" to "MONTH", "maxRepetitions" to 3)), token).getJSONObject("data").getString("_id")
        }
    }

    /** Clicks the row showing [text]. */
    private fun RecyclerView.clickRow(text: String) {
        // The block returns null while no laid-out child shows the text, and waitFor hands back
        // the child it finds.
        val row = waitFor("row $text") {
            // Robolectric does not lay out a RecyclerView by itself, so it is measured and laid
            // out at 1000×3000 to bind enough rows to have children to search.
            measure(0, 0); layout(0, 0, 1000, 3000)
            (0 until childCount).map { getChildAt(it) }.firstOrNull { texts(it).contains(text) }
        }
        // idle() runs the main looper so the click's work, such as starting an activity, has
        // happened before the caller goes on.
        row.performClick(); idle()
    }

    /**
     * Lists the plan's occurrences in server order, up to ten; the tests index the result 0, 1, 2
     * for the first, second and third occurrence.
     */
    private fun payments(): JSONArray = api("GET", "payment/planned/$plan?page=1&limit=10", token = token).getJSONArray("data")

    /** The planned payments list, opened from the dashboard's quick action. */
    private fun plannedList(dash: DashboardActivity): FragmentPeldeVia {
        // Only a FragmentDashboard whose view exists is taken, since requireBinding on one without
        // a view is not usable.
        waitFor("the dashboard") { all(dash.supportFragmentManager).filterIsInstance<FragmentDashboard>().firstOrNull { it.view != null } }
            .requireBinding().layoutQuickAction.imgAction.performClick()
        idle()
        // The quick action opens the planned list as a sheet on the dashboard, not as a new
        // activity.
        return dash.sheet<FragmentPeldeVia>()
    }

    /** The plan's screen, opened by tapping the plan in the planned payments list (dashboard quick action). */
    private fun planScreen(): ActivityPeldeViaView {
        val dash = signedIn()
        plannedList(dash).requireView().findViewById<RecyclerView>(R.id.itemList).clickRow("Rent")
        // Tapping a plan row starts the plan's screen from the dashboard, and follow returns it
        // cast to the plan-view activity.
        return follow(dash) as ActivityPeldeViaView
    }

    /**
     * The occurrences list sits under the id auto_complete_input2 in this layout; the name is used
     * as it stands.
     */
    private fun occurrences(view: Activity): RecyclerView = view.view(R.id.auto_complete_input2)

    @Test
    fun aPlansScreenListsItsOccurrences() {
        val view = planScreen()
        val rows = occurrences(view)
        // The adapter's count reaches 3 only once the three occurrences seeded in signedIn have
        // loaded.
        waitFor("three occurrences") { rows.adapter?.itemCount == 3 }
        rows.measure(0, 0); rows.layout(0, 0, 1000, 3000)
        val shown = texts(rows)
        // The occurrences are shown in "dd MMMM yyyy" form, one month apart, and each amount is
        // shown after a space, which is why the test matches with endsWith(" 700").
        assertTrue(shown.toString(), shown.containsAll(listOf("05 January 2030", "05 February 2030", "05 March 2030")))
        assertTrue(shown.toString(), shown.any { it.endsWith(" 700") })
        assertTrue(view.texts().contains("Rent"))
    }

    @Test
    fun confirmingAnOccurrenceBooksItAndShowsItPaid() {
        val view = planScreen()
        occurrences(view).clickRow("05 January 2030")
        // Tapping an occurrence starts its summary screen, whose input field is prefilled with the
        // plan's amount.
        val summary = follow(view)
        assertEquals("700", summary.view<android.widget.EditText>(R.id.inputField).text.toString())
        summary.type(R.id.inputField, "650")
        summary.click(R.id.btnConfirm)
        // Only the first occurrence is confirmed, and with the retyped 650, not the planned 700;
        // the second stays PENDING, and the balance drops from 1000 to 350.
        val first = waitFor("the confirmation") { payments().getJSONObject(0).takeIf { it.getString("status") == "CONFIRMED" } }
        assertEquals(650, first.getInt("amount"))
        assertEquals("PENDING", payments().getJSONObject(1).getString("status"))
        assertEquals(350, api("GET", "account", token = token).getJSONArray("data").getJSONObject(0).getInt("balance"))
        // After the confirmation the plan screen refreshes and shows a row starting "Paid ".
        waitFor("the paid row") { view.texts().firstOrNull { it.startsWith("Paid ") } }
    }

    private fun plans(): JSONArray = api("POST", "planned/get", JSONObject(mapOf("page" to 1, "limit" to 50)), token).getJSONArray("data")

    /** Opens the plan's options sheet, showing its [amount], and picks [option]. */
    private fun option(view: ActivityPeldeViaView, option: String, amount: Int = 700) {
        // Waits until the screen shows as many occurrences as the server holds, so the options
        // sheet opens on a loaded plan.
        waitFor("the occurrences") { occurrences(view).adapter?.itemCount == payments().length() }
        view.click(R.id.iv_options)
        val sheet = view.sheet<SelectOptionBottomSheet>()
        // The sheet repeats the plan's amount, matched at the end of a text as " 700" by default
        // or " 42" for the daily plan.
        assertTrue(texts(sheet.requireView()).toString(), texts(sheet.requireView()).any { it.endsWith(" $amount") })
        // Depth-first search for a TextView whose text equals the option, returning the first
        // match or null.
        fun find(v: View): View? = if (v is android.widget.TextView && v.text == option) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // performClick returns true only when a click listener ran, so check fails the test if the
        // option row was not clickable.
        check(find(sheet.requireView())!!.performClick()); idle()
    }

    @Test
    fun editingAPlanFromItsOptionsSavesTheNewAmountAndTitleForItsOccurrences() {
        val view = planScreen()
        option(view, "Edit")
        val edit = follow(view) as ActivityPeldeViaAddTransaction
        // The edit form shows the expense amount with a leading minus, so a 700 plan reads "-700".
        assertEquals("-700", edit.binding.headerBinding.amountInput.text.toString())
        edit.binding.headerBinding.amountInput.setText("800")
        // The field the form shows as "Title" holds the plan's title; the user retypes it.
        fun field(v: View): android.widget.EditText? = if (v is android.widget.EditText && v.isShown && v.hint == "Title") v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        // The decor view is searched because the title field is found only by its "Title" hint and
        // its visibility, not by an id.
        val title = field(edit.window.decorView)!!
        assertEquals("Rent", title.text.toString())
        title.setText("Flat rent")
        edit.clickText("Save")
        // Waits until the single plan at index 0 reports amount 800, then checks that the title
        // changed and the repeat unit stayed MONTH.
        waitFor("the saved plan") { plans().getJSONObject(0).takeIf { it.getInt("amount") == 800 } }.let {
            assertEquals("Flat rent", it.getString("title"))
            assertEquals("MONTH", it.getString("everyType"))
        }
        // Each of the three occurrences takes the new amount of 800.
        assertEquals(listOf(800, 800, 800), (0 until 3).map { payments().getJSONObject(it).getInt("amount") })
    }

    @Test
    fun aDailyPlanWithAnEndDateIsEditedWithItAndItsOccurrencesFollow() {
        val dash = signedIn()
        val list = plannedList(dash)
        // On the planned list, sortIcon is the control that opens the add form.
        list.requireBinding().sortIcon.performClick()
        val add = follow(dash) as ActivityPeldeViaAddTransaction
        add.binding.headerBinding.amountInput.setText("42")
        add.binding.summaryBinding.inputField.setText("Water bill")
        pickCategory(add)
        val end = LocalDate.now().plusDays(3)
        // Daily until three days from today.
        add.repeatUntil("Daily", end)
        add.binding.headerBinding.applyButton!!.performClick()
        // optJSONObject(1) gives null until a second plan exists, since Rent is at index 0; the
        // new plan's id then replaces plan so payments() reads its occurrences.
        plan = waitFor("the new plan") { plans().optJSONObject(1) }.getString("_id")
        // Four occurrences: today plus each of the three following days up to and including the
        // end date.
        assertEquals(4, payments().length())
        // The form closes: the system pauses the list beneath it and resumes it, which reloads it.
        for (state in listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED))
            // commitNow applies each cap at once: capping at STARTED pauses the list, and raising
            // the cap back to RESUMED resumes it.
            list.parentFragmentManager.beginTransaction().setMaxLifecycle(list, state).commitNow()
        list.requireView().findViewById<RecyclerView>(R.id.itemList).clickRow("Water bill")
        val view = follow(dash) as ActivityPeldeViaView
        option(view, "Edit", 42)
        val edit = follow(view) as ActivityPeldeViaAddTransaction
        // "dd MMMM yyyy" writes a two-digit day, the full month name and a four-digit year,
        // matching how the form prints the end date.
        val shownEnd = end.format(java.time.format.DateTimeFormatter.ofPattern("dd MMMM yyyy"))
        assertTrue(edit.texts().toString(), edit.texts().contains(shownEnd))
        edit.binding.headerBinding.amountInput.setText("47")
        edit.binding.summaryBinding.inputField.setText("Water and sewage")
        edit.clickText("Save")
        // The Water bill plan is the second plan, so it is read at index 1.
        val saved = waitFor("the edited plan") { plans().getJSONObject(1).takeIf { it.getInt("amount") == 47 } }
        assertEquals(listOf("Water and sewage", "DAY"), listOf(saved.getString("title"), saved.getString("everyType")))
        // LocalDate.toString gives yyyy-MM-dd, so startsWith matches the date part of the server's
        // stop date whatever time part follows.
        assertTrue(saved.getString("stopDate"), saved.getString("stopDate").startsWith(end.toString()))
        // All four daily occurrences take the new amount of 47.
        assertEquals(List(4) { 47 }, (0 until payments().length()).map { payments().getJSONObject(it).getInt("amount") })
    }

    @Test
    fun deletingAPlanFromItsOptionsRemovesItAndClosesItsScreen() {
        val view = planScreen()
        option(view, "Delete")
        // Deleting the plan leaves the user with no plans at all.
        waitFor("the delete") { plans().length() == 0 }
        waitFor("the plan's screen to close") { view.isFinishing }
    }

    /** The add screen, opened from the planned payments list's add icon. */
    private fun addScreen(): ActivityPeldeViaAddTransaction {
        val dash = signedIn()
        // On the planned list, sortIcon opens the add form; follow returns the started form.
        plannedList(dash).requireBinding().sortIcon.performClick()
        return follow(dash) as ActivityPeldeViaAddTransaction
    }

    /** Picks the first head's first sub-category in the form's category sheet; returns it. */
    private fun pickCategory(add: ActivityPeldeViaAddTransaction): JSONObject {
        add.binding.summaryBinding.categoryText.performClick(); idle()
        // The first head's first subcategory is what the sheet is expected to offer at the top,
        // and it is returned so callers can compare it with the saved plan's category.
        val sub = api("GET", "category", token = token).getJSONArray("data").getJSONObject(0).getJSONArray("categories").getJSONObject(0)
        val head = api("GET", "category", token = token).getJSONArray("data").getJSONObject(0).getString("title")
        add.sheet<CategoryListFragment>().run {
            // findText gives the head's text view; its parent is the head row, where the view with
            // id price is the part that takes the click.
            val row = waitFor("the head $head") { findText(requireView().findViewById(R.id.head_recycler), head, false) }.parent as View
            check(row.findViewById<View>(R.id.price).performClick()); idle()
            var v: View? = waitFor("the sub") { findText(requireView().findViewById(R.id.sub_recycler), sub.getString("title"), false) }
            // The subcategory's text view may not take clicks itself, so the loop climbs parents
            // until a view with a click listener, or null, is reached.
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            check(v!!.performClick()); idle()
        }
        return sub
    }

    @Test
    fun aNewPlanTypedOnTheAddScreenIsSavedWithItsCategory() {
        val add = addScreen()
        add.binding.headerBinding.amountInput.setText("120")
        add.binding.summaryBinding.inputField.setText("Gym")
        val sub = pickCategory(add)
        add.binding.headerBinding.applyButton!!.performClick()
        val saved = waitFor("the new plan") { plans().optJSONObject(1) }
        assertEquals("Gym", saved.getString("title"))
        assertEquals(120, saved.getInt("amount"))
        assertEquals(sub.getString("_id"), saved.getJSONObject("category").getString("_id"))
    }

    /** Picks [choice] on the picker screen that this screen just started, and hands its result back as the system does. */
    private fun Activity.pick(choice: String) {
        // The pending request is peeked, not taken, so follow can still start the picker; its
        // intent is kept so the result can be matched to it.
        val asked = shadowOf(this).peekNextStartedActivityForResult()
        val picker = follow(this) as PeldeViaOptionActivity
        picker.binding.recyclerView.clickRow(choice)
        // The picker finishes as soon as a row is chosen, leaving its result code and intent on
        // its shadow.
        assertTrue(picker.isFinishing)
        // receiveResult finds the request code for that intent and delivers the picker's result to
        // this activity's onActivityResult, as the system would.
        shadowOf(this).receiveResult(asked.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
    }

    /** A day picked on the calendar, as a tap on it reports to the calendar's listener. */
    private fun CalendarView.pick(day: LocalDate) {
        // CalendarView hands its work to a private mDelegate; its listener is read by reflection
        // so the pick goes through the same callback as a tap.
        val delegate = CalendarView::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(this)
        // The superclass chain is walked because mOnDateChangeListener is declared on one of the
        // delegate's base classes, not on its concrete class.
        val field = generateSequence<Class<*>>(delegate.javaClass) { it.superclass }
            .firstNotNullOf { c -> c.declaredFields.firstOrNull { it.name == "mOnDateChangeListener" } }.apply { isAccessible = true }
        (field.get(delegate) as CalendarView.OnDateChangeListener).onSelectedDayChange(this, day.year, day.monthValue - 1, day.dayOfMonth)
        idle()
    }

    /** Picks how often the plan repeats ([often]) and, on the schedule's end-date page, the day it ends. */
    private fun ActivityPeldeViaAddTransaction.repeatUntil(often: String, end: LocalDate) {
        // The date text opens a picker activity for how often the plan repeats; pick returns the
        // chosen frequency.
        binding.footerBinding.dateText.performClick(); pick(often)
        binding.footerBinding.scheduleText.performClick(); idle()
        // The schedule text opens the repeat tabs sheet, whose back arrow leads on to the end-date
        // page.
        sheet<app.recurrence.RepeatTabsDialogFragment>().binding.ivBack.performClick(); idle()
        // llUntilDate switches the end-date page to an end on a given day before the calendar is
        // set.
        sheet<app.recurrence.EndDateDialogFragment>().binding.run { llUntilDate.performClick(); idle(); calendarView.pick(end) }
    }

    /**
     * Measures and lays the list out before reading its texts, so rows bound since the last change
     * are included.
     */
    private fun shown(list: RecyclerView): List<String> { list.measure(0, 0); list.layout(0, 0, 1000, 3000); return texts(list) }

    @Test
    fun theListIsFilteredByTypeAndSearchedByTitle() {
        val dash = signedIn()
        // The income plan reuses Rent's category, so the two plans differ only by type and title.
        val sub = plans().getJSONObject(0).getJSONObject("category").getString("_id")
        api("POST", "planned", JSONObject(mapOf("title" to "Salary", "amount" to 2000, "type" to "INCOME", "account" to account,
            "category" to sub, "scheduleDate" to "2030-01-10")), token)
        val list = plannedList(dash)
        val rows = list.requireBinding().itemList
        waitFor("both plans") { shown(rows).containsAll(listOf("Rent", "Salary")) }
        // Typing "ren" keeps Rent, so the search matches part of a title without regard to case.
        list.requireBinding().searchInput.setText("ren"); idle()
        assertTrue(shown(rows).toString(), shown(rows).contains("Rent") && !shown(rows).contains("Salary"))
        // The search is cleared first so that only the type filter decides what the list shows
        // next.
        list.requireBinding().searchInput.setText(""); idle()
        list.requireBinding().filterIcon.performClick(); idle()
        list.binding2!!.typeFilterBinding.list.clickRow("Income")
        list.binding2!!.applyButton.performClick()
        waitFor("the income plans") { shown(rows).let { it.contains("Salary") && !it.contains("Rent") } }
    }

    @Test
    fun aRepeatingPlanWithAnEndDateAndAutomaticConfirmationStopsThereAndBooksItsDueOccurrence() {
        val add = addScreen()
        add.binding.headerBinding.amountInput.setText("50")
        add.binding.summaryBinding.inputField.setText("Phone")
        pickCategory(add)
        // Two months and ten days ahead leaves room for exactly three monthly occurrences: this
        // month, next month and the month after.
        val end = LocalDate.now().plusMonths(2).plusDays(10)
        add.repeatUntil("Monthly", end)
        add.binding.summaryBinding.confirmationTypeText.performClick(); idle()
        val modes = add.sheet<app.picker.ConfirmationModeDialog>().binding.recycler
        // The confirmation-mode list is laid out by hand before "AUTOMATICALLY" is looked for in
        // it.
        val automatic = waitFor("the automatic row") { modes.measure(0, 0); modes.layout(0, 0, 1000, 3000); findText(modes, "AUTOMATICALLY", false) }
        val row = automatic.parent as android.view.ViewGroup
        // The row's selection control is its first CompoundButton child; clicking it picks
        // automatic confirmation.
        check((0 until row.childCount).map { row.getChildAt(it) }.first { it is android.widget.CompoundButton }.performClick()); idle()
        add.binding.headerBinding.applyButton!!.performClick()
        val saved = waitFor("the new plan") { plans().optJSONObject(1) }
        assertEquals(listOf("REPEAT", "MONTH", "AUTOMATICALLY"), listOf("scheduleType", "everyType", "confirmationType").map { saved.getString(it) })
        assertTrue(saved.getString("stopDate"), saved.getString("stopDate").startsWith(end.toString()))
        plan = saved.getString("_id")
        // take(7) keeps yyyy-MM, so the check compares months only and does not depend on the day.
        val dates = (0 until payments().length()).map { payments().getJSONObject(it).getString("paymentDate").take(7) }
        assertEquals((0L..2L).map { LocalDate.now().plusMonths(it).toString().take(7) }, dates)
        // With automatic confirmation the occurrence due today is booked at once, taking 50 from
        // 1000 and leaving a balance of 950.
        assertEquals("CONFIRMED", payments().getJSONObject(0).getString("status"))
        assertEquals(950, api("GET", "account", token = token).getJSONArray("data").getJSONObject(0).getInt("balance"))
    }

    @Test
    fun thePickersTheFormStartsHandBackWhatThePlanIsSavedWith() {
        val add = addScreen()
        // The label and payee are created over the API so that the form's pickers have them to
        // offer.
        val label = api("POST", "label", JSONObject(mapOf("title" to "Bills", "color" to "#FF0000")), token).getJSONObject("data").getString("_id")
        api("POST", "payee", JSONObject(mapOf("name" to "Landlord")), token)
        add.binding.headerBinding.amountInput.setText("90")
        add.binding.summaryBinding.inputField.setText("Water")
        pickCategory(add)
        add.binding.statsBinding.subtitleLabel.performClick(); add.pick("Wallet")
        add.binding.footerBinding.dateText.performClick(); add.pick("Weekdays")
        add.binding.footerBinding.scheduleText.performClick(); idle()
        // Tab 1 of the repeat sheet is the weekday page, which is why everyType is saved as
        // WEEK_DAY.
        add.sheet<app.recurrence.RepeatTabsDialogFragment>().binding.tabLayout.getTabAt(1)!!.select(); idle()
        add.sheet<app.account.schedule.WeekdayFragment>().requireBinding().list.run { rows(); clickText(this, "Monday") }
        add.binding.summaryBinding.confirmationText.performClick(); add.pick("Auto")
        add.binding.statsBinding.completionRef.performClick(); add.pick("Online")
        // The payment method picker writes its value back onto the form in upper case.
        assertEquals("ONLINE", add.binding.statsBinding.completionRef.text.toString())
        add.binding.statsBinding.settingsRef.performClick(); add.pick("Bills")
        add.binding.summaryBinding.recipientText.performClick(); add.pick("Landlord")
        add.binding.headerBinding.applyButton!!.performClick()
        val saved = waitFor("the new plan") { plans().optJSONObject(1) }
        // The account's title comes from the nested account object; the other five values are
        // plain strings, in the same order as the expected list.
        assertEquals(listOf("Wallet", "WEEK_DAY", "Monday", "AUTOMATICALLY", "ONLINE", "Landlord"),
            listOf(saved.getJSONObject("account").getString("title")) + listOf("everyType", "weekday", "confirmationType", "paymentType", "recipientName").map { saved.getString(it) })
        assertEquals(label, saved.getJSONArray("labels").getJSONObject(0).getString("_id"))
    }

    @Test
    fun theMonthlyPageTakesTheLastDayOfTheMonth() {
        val add = addScreen()
        add.binding.footerBinding.scheduleText.performClick(); idle()
        // Tab 2 of the repeat sheet is the monthly page, a DatePickerFragment.
        add.sheet<app.recurrence.RepeatTabsDialogFragment>().binding.tabLayout.getTabAt(2)!!.select(); idle()
        val page = add.sheet<app.account.schedule.DatePickerFragment>()
        // lengthOfMonth gives 28 to 31 days, so this is the last day of whatever month the test
        // runs in.
        val last = LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth())
        page.requireBinding().calendar.pick(last)
        // The page keeps the picked day as text in "dd MMMM yyyy" form in its repository's
        // LiveData.
        assertEquals(last.format(java.time.format.DateTimeFormatter.ofPattern("dd MMMM yyyy")), page.repository.monthDateLiveData.value)
    }

    @Test
    fun theOccurrencesPickersHandBackAndItsDateIsRescheduled() {
        val view = planScreen()
        occurrences(view).clickRow("05 February 2030")
        val summary = follow(view)
        // The summary's payment method picker hands back its choice, which shows as "ONLINE".
        summary.click(R.id.tvPaymentMethod); summary.pick("Online")
        assertTrue(summary.texts().contains("ONLINE"))
        summary.click(R.id.tvPaymentDate)
        val dialog = ShadowDialog.getLatestDialog()
        // The date dialog's calendar is set to the 20th of the second occurrence's own month and
        // submitted.
        dialog.findViewById<CalendarView>(R.id.calendarView).pick(LocalDate.of(2030, 2, 20))
        dialog.findViewById<View>(R.id.calendarSubmit).performClick(); idle()
        // Moving the second occurrence changes its date on the server but leaves its status
        // PENDING, and the summary screen then closes.
        waitFor("the new date") { payments().getJSONObject(1).getString("paymentDate").startsWith("2030-02-20") }
        assertEquals("PENDING", payments().getJSONObject(1).getString("status"))
        waitFor("the summary to close") { summary.isFinishing }
    }

    @Test
    fun cancellingAnOccurrenceMarksItCancelledAndLeavesTheOthers() {
        val view = planScreen()
        occurrences(view).clickRow("05 March 2030")
        val summary = follow(view)
        summary.click(R.id.ivOptions)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        waitFor("the cancel") { payments().getJSONObject(2).getString("status") == "CANCELLED" }
        // The first two occurrences stay PENDING, and the balance stays at 1000 because nothing
        // was booked.
        assertEquals(listOf("PENDING", "PENDING"), (0 until 2).map { payments().getJSONObject(it).getString("status") })
        assertEquals(1000, api("GET", "account", token = token).getJSONArray("data").getJSONObject(0).getInt("balance"))
        waitFor("the summary to close") { summary.isFinishing }
    }

    @Test
    fun aPlanWithoutAmountOrTitleIsNotSent() {
        val add = addScreen()
        add.binding.headerBinding.applyButton!!.performClick(); idle()
        // With no amount, the form shows a toast and sends nothing.
        assertEquals(add.getString(R.string.please_enter_amount), ShadowToast.getTextOfLatestToast())
        add.binding.headerBinding.amountInput.setText("30")
        add.binding.headerBinding.applyButton!!.performClick(); idle()
        // With an amount but no title, the form shows the message in the title field's hint
        // instead.
        assertEquals(add.getString(R.string.please_enter_title), add.binding.summaryBinding.inputField.hint)
        // Only the seeded Rent plan exists, so neither tap created a plan.
        assertEquals(1, plans().length())
    }

    @Test
    fun theServersRefusalIsShownAndTheFreePlanLimitOpensThePaywall() {
        val add = addScreen()
        add.binding.headerBinding.amountInput.setText("0")
        add.binding.summaryBinding.inputField.setText("Bus")
        pickCategory(add)
        add.binding.headerBinding.applyButton!!.performClick()
        // An amount of 0 passes the form's own checks but is refused by the server, whose message
        // shows as a toast.
        waitFor("the server's message") { ShadowToast.getTextOfLatestToast() == "Amount must be greater than 0" }
        (2..5).forEach { api("POST", "planned", JSONObject(mapOf("title" to "Plan $it", "amount" to it, "account" to account, "scheduleDate" to "2030-01-05")), token) }
        add.binding.headerBinding.amountInput.setText("30")
        add.binding.headerBinding.applyButton!!.performClick()
        waitFor("the paywall") { shadowOf(add).nextStartedActivity?.component?.className == ActivityPremiumOne::class.java.name }
        // The refused save leaves the count at five.
        assertEquals(5, plans().length())
    }
}
