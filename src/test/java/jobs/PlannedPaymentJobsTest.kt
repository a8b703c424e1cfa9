package jobs

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.category.CategoryListFragment
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard
import com.pellemex.expensemanager.dashboard.fragment.FragmentPeldeVia
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaAddTransaction
import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaView
import com.pellemex.expensemanager.peldeVia.ui.SelectOptionBottomSheet
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PlannedPaymentJobsTest : JobTest() {
    private lateinit var token: String
    private lateinit var account: String
    private lateinit var plan: String

    /** A user with one account and a monthly plan "Rent" of 700, three times from 5 January 2030; signed in through the screens. */
    private fun signedIn(): DashboardActivity {
        token = registeredUser()
        account = api("POST", "account", JSONObject(mapOf("title" to "Wallet", "balance" to 1000)), token)
            .getJSONObject("data").getString("_id")
        val start = launch()
        start.click(R.id.email_login_button)
        val login = follow(start)
        login.type(R.id.edtEmailAddress, "ann@example.com")
        login.type(R.id.edtPassword, "secret1")
        login.click(R.id.primaryButton)
        waitFor("the dashboard") { shadowOf(login).peekNextStartedActivity() }
        return (follow(login) as DashboardActivity).also {
            val heads = api("GET", "category", token = token).getJSONArray("data")
            val category = (0 until heads.length()).map { heads.getJSONObject(it) }.first { it.getString("title") == "Food & Drinks" }
                .getJSONArray("categories").getJSONObject(0).getString("_id")
            plan = api("POST", "planned", JSONObject(mapOf("title" to "Rent", "amount" to 700, "account" to account,
                "category" to category, "scheduleDate" to "2030-01-05", "scheduleType" to "REPEAT", "every" to 1,
                "everyType" to "MONTH", "maxRepetitions" to 3)), token).getJSONObject("data").getString("_id")
        }
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private inline fun <reified F : Fragment> FragmentActivity.sheet(): F =
        waitFor(F::class.java.simpleName) { all(supportFragmentManager).filterIsInstance<F>().lastOrNull { it.view != null } }

    /** Clicks the row showing [text]. */
    private fun RecyclerView.clickRow(text: String) {
        val row = waitFor("row $text") {
            measure(0, 0); layout(0, 0, 1000, 3000)
            (0 until childCount).map { getChildAt(it) }.firstOrNull { texts(it).contains(text) }
        }
        row.performClick(); idle()
    }

    private fun payments(): JSONArray = api("GET", "payment/planned/$plan?page=1&limit=10", token = token).getJSONArray("data")

    /** The plan's screen, opened by tapping the plan in the planned payments list (dashboard quick action). */
    private fun planScreen(): ActivityPeldeViaView {
        val dash = signedIn()
        waitFor("the dashboard") { all(dash.supportFragmentManager).filterIsInstance<FragmentDashboard>().firstOrNull { it.view != null } }
            .requireBinding().layoutQuickAction.imgAction.performClick()
        idle()
        dash.sheet<FragmentPeldeVia>().requireView().findViewById<RecyclerView>(R.id.itemList).clickRow("Rent")
        return follow(dash) as ActivityPeldeViaView
    }

    private fun occurrences(view: Activity): RecyclerView = view.view(R.id.auto_complete_input2)

    @Test
    fun aPlansScreenListsItsOccurrences() {
        val view = planScreen()
        val rows = occurrences(view)
        waitFor("three occurrences") { rows.adapter?.itemCount == 3 }
        rows.measure(0, 0); rows.layout(0, 0, 1000, 3000)
        val shown = texts(rows)
        assertTrue(shown.toString(), shown.containsAll(listOf("05 January 2030", "05 February 2030", "05 March 2030")))
        assertTrue(shown.toString(), shown.any { it.endsWith(" 700") })
        assertTrue(view.texts().contains("Rent"))
    }

    @Test
    fun confirmingAnOccurrenceBooksItAndShowsItPaid() {
        val view = planScreen()
        occurrences(view).clickRow("05 January 2030")
        val summary = follow(view)
        assertEquals("700", summary.view<android.widget.EditText>(R.id.inputField).text.toString())
        summary.type(R.id.inputField, "650")
        summary.click(R.id.btnConfirm)
        val first = waitFor("the confirmation") { payments().getJSONObject(0).takeIf { it.getString("status") == "CONFIRMED" } }
        assertEquals(650, first.getInt("amount"))
        assertEquals("PENDING", payments().getJSONObject(1).getString("status"))
        assertEquals(350, api("GET", "account", token = token).getJSONArray("data").getJSONObject(0).getInt("balance"))
        waitFor("the paid row") { view.texts().firstOrNull { it.startsWith("Paid ") } }
    }

    private fun plans(): JSONArray = api("POST", "planned/get", JSONObject(mapOf("page" to 1, "limit" to 50)), token).getJSONArray("data")

    /** Opens the plan's options sheet and picks [option]. */
    private fun option(view: ActivityPeldeViaView, option: String) {
        waitFor("three occurrences") { occurrences(view).adapter?.itemCount == 3 }
        view.click(R.id.iv_options)
        val sheet = view.sheet<SelectOptionBottomSheet>()
        assertTrue(texts(sheet.requireView()).toString(), texts(sheet.requireView()).any { it.endsWith(" 700") })
        fun find(v: View): View? = if (v is android.widget.TextView && v.text == option) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        check(find(sheet.requireView())!!.performClick()); idle()
    }

    @Test
    fun editingAPlanFromItsOptionsSavesTheNewAmountForItsOccurrences() {
        val view = planScreen()
        option(view, "Edit")
        val edit = follow(view) as ActivityPeldeViaAddTransaction
        assertEquals("-700", edit.binding.headerBinding.amountInput.text.toString())
        edit.binding.headerBinding.amountInput.setText("800")
        edit.binding.headerBinding.applyButton!!.performClick()
        waitFor("the saved plan") { plans().getJSONObject(0).takeIf { it.getInt("amount") == 800 } }.let {
            assertEquals("Rent", it.getString("title"))
            assertEquals("MONTH", it.getString("everyType"))
        }
        assertEquals(listOf(800, 800, 800), (0 until 3).map { payments().getJSONObject(it).getInt("amount") })
    }

    @Test
    fun deletingAPlanFromItsOptionsRemovesItAndClosesItsScreen() {
        val view = planScreen()
        option(view, "Delete")
        waitFor("the delete") { plans().length() == 0 }
        waitFor("the plan's screen to close") { view.isFinishing }
    }

    private fun find(view: View, text: String): View? = when {
        view is android.widget.TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aNewPlanTypedOnTheAddScreenIsSavedWithItsCategory() {
        val dash = signedIn()
        waitFor("the dashboard") { all(dash.supportFragmentManager).filterIsInstance<FragmentDashboard>().firstOrNull { it.view != null } }
            .requireBinding().layoutQuickAction.imgAction.performClick()
        idle()
        dash.sheet<FragmentPeldeVia>().requireBinding().sortIcon.performClick()
        val add = follow(dash) as ActivityPeldeViaAddTransaction
        add.binding.headerBinding.amountInput.setText("120")
        add.binding.summaryBinding.inputField.setText("Gym")
        add.binding.summaryBinding.categoryText.performClick(); idle()
        val sub = api("GET", "category", token = token).getJSONArray("data").getJSONObject(0).getJSONArray("categories").getJSONObject(0)
        val head = api("GET", "category", token = token).getJSONArray("data").getJSONObject(0).getString("title")
        add.sheet<CategoryListFragment>().run {
            val row = waitFor("the head $head") { find(requireView().findViewById(R.id.head_recycler), head) }.parent as View
            check(row.findViewById<View>(R.id.price).performClick()); idle()
            var v: View? = waitFor("the sub") { find(requireView().findViewById(R.id.sub_recycler), sub.getString("title")) }
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            check(v!!.performClick()); idle()
        }
        add.binding.headerBinding.applyButton!!.performClick()
        val saved = waitFor("the new plan") { plans().optJSONObject(1) }
        assertEquals("Gym", saved.getString("title"))
        assertEquals(120, saved.getInt("amount"))
        assertEquals(sub.getString("_id"), saved.getJSONObject("category").getString("_id"))
    }
}
