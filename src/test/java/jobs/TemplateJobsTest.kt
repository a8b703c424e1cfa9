/*
 * Exercises the settings Templates screen end to end against the test backend. Each test registers
 * a user through api(), seeds accounts and sometimes templates or labels over HTTP, signs in
 * through the screens and walks More, Setting and Templates. The add/edit form, the category
 * picker, the account picker and the label picker are reached through small extension helpers on
 * ActivitySetting. Results are checked by reading the server's template list back with api(). The
 * lateinit token and walletId are set only by templatesScreen, so the other helpers need it to run
 * first.
 */
package jobs

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.AnalyticsViewBindingFragment
import app.databinding.RefreshableListBinding
import app.ui.dialogs.LabelFragmentHolder
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.fragment.FragmentAddTemplate
import com.pellemex.expensemanager.settings.fragment.FragmentCategory
import com.pellemex.expensemanager.settings.fragment.FragmentSettings
import com.pellemex.expensemanager.settings.fragment.FragmentTemplate
import com.pellemex.expensemanager.settings.ui.ActivitySetting
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * The currency is the bytes of "USD" read as a positive number and written as 24 hex digits,
 * left-padded with zeros: three bytes give six digits after eighteen zeros.
 */
private val USD = String.format("%024x", java.math.BigInteger(1, "USD".toByteArray()))

class TemplateJobsTest : JobTest() {
    private lateinit var token: String
    private lateinit var walletId: String

    // Creates an account with a zero balance for the signed-in token and returns the new id from
    // data._id of the response.
    private fun account(title: String): String = api("POST", "account", JSONObject(mapOf("title" to title, "balance" to 0,
        "accountType" to "6687755c44fc8cbae596ab0a", "currency" to USD, "color" to "#FD6565")), token).getJSONObject("data").getString("_id")

    // The category list comes back as head categories, each holding a categories array; the
    // sub-categories are flattened and the first with the exact title gives the id, so an unknown
    // title throws NoSuchElementException.
    private fun categoryId(title: String): String = api("GET", "category", null, token).getJSONArray("data").let { heads ->
        (0 until heads.length()).flatMap { h -> heads.getJSONObject(h).getJSONArray("categories").let { l -> (0 until l.length()).map { l.getJSONObject(it) } } }
    }.first { it.getString("title") == title }.getString("_id")

    // Creates an expense template on walletId with no labels; the category title is turned into
    // its id first, which costs a separate GET.
    private fun template(title: String, amount: Int, category: String, paymentType: String = "CASH") = api("POST", "template", JSONObject(mapOf(
        "title" to title, "category" to categoryId(category), "amount" to amount, "type" to "EXPENSE", "account" to walletId,
        "currency" to USD, "paymentType" to paymentType, "labels" to listOf<String>())), token)

    // Reads every stored template back from the server, in the order of its data array.
    private fun templates(): List<JSONObject> = api("GET", "template", null, token).getJSONArray("data").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    /** A user with the accounts Wallet and Savings (and the templates [seed] makes), signed in through the screens,
     *  then More -> Setting -> Templates; returns the settings activity. */
    private fun templatesScreen(seed: () -> Unit = {}): ActivitySetting {
        // token must be set before account() and seed run, since both send it.
        token = registeredUser()
        walletId = account("Wallet")
        account("Savings")
        seed()
        val dash = emailSignIn() as FragmentActivity
        // Waits until some stored preference value mentions Savings, so the app holds both seeded
        // accounts locally before the screens that list them open.
        waitFor("the accounts stored") { app.getSharedPreferences("app_preferences_wallet_sync_expense_tracker", 0).all.values.any { "$it".contains("Savings") } }
        dash.click(R.id.bottom_more)
        dash.tapMoreRow("Setting")
        val s = follow(dash) as ActivitySetting
        // On the settings page, the third item of the general section opens the templates list.
        s.await<FragmentSettings>().binding.sectionGeneral.thirdItem.performClick(); idle()
        return s
    }

    /** Waits for the row showing [text] in this list and clicks it. */
    private fun RecyclerView.tap(text: String) { waitFor("'$text' in the list") { rows().takeIf { text in it } }; clickText(this, text) }

    // Awaited afresh on each call instead of cached, so each step reads the form fragment that is
    // current when it runs.
    private fun ActivitySetting.form() = await<FragmentAddTemplate>().requireBinding()

    private fun ActivitySetting.pickCategory(title: String) {
        // The category row of the form opens the category picker, whose list is then searched for
        // the title.
        form().tvCategory.performClick(); idle()
        await<FragmentCategory>().binding.rvCategories.tap(title)
    }

    private fun ActivitySetting.pickAccount(title: String) {
        form().tvAccount.performClick(); idle()
        // The account picker is found as the latest AnalyticsViewBindingFragment and its binding
        // is cast to RefreshableListBinding; if a fragment with another binding is found, the cast
        // throws.
        val accounts = await<AnalyticsViewBindingFragment<*>>().binding as RefreshableListBinding
        accounts.recyclerView.tap(title)
    }

    @Test
    fun aTemplateMadeOnTheTemplatesScreenIsStoredAsATemplateWithItsLabel() {
        // The label Home is created in the seed step, before sign-in, so it already exists when
        // the screens open.
        val s = templatesScreen { api("POST", "label", JSONObject(mapOf("title" to "Home", "color" to "#4CAF50")), token) }
        s.await<FragmentTemplate>().binding.addButton.performClick(); idle()
        s.pickCategory("Groceries")
        s.pickAccount("Savings")
        val form = s.form()
        // Picking Savings shows it in tvMostUsed; the wait makes sure the pick landed before the
        // label step.
        waitFor("the picked account") { form.tvMostUsed.text.toString() == "Savings" }
        form.tvLabel.performClick(); idle()
        s.await<LabelFragmentHolder>().run {
            clickText(binding.feedList, "Home")
            // After Home is ticked, the picker's retryButton is clicked; the form then lists Home
            // in its rvCategories.
            binding.retryButton.performClick(); idle()
        }
        waitFor("the ticked label on the form") { s.form().rvCategories.rows().takeIf { "Home" in it } }
        form.etTemplateName.setText("Weekly shop")
        form.etAmount.setText("60")
        form.btnSave.performClick(); idle()
        // singleOrNull gives null for none or for several templates, so only exactly one stored
        // template ends the wait.
        val saved = waitFor("the stored template") { templates().singleOrNull() }
        assertEquals("Weekly shop", saved.getString("title"))
        assertEquals(60, saved.getInt("amount"))
        assertEquals("EXPENSE", saved.getString("type"))
        assertEquals("Groceries", saved.getJSONObject("category").getString("title"))
        assertEquals("Savings", saved.getJSONObject("account").getString("title"))
        assertEquals("Home", saved.getJSONArray("labels").getJSONObject(0).getString("title"))
        // A template, not a transaction.
        assertEquals(0, api("GET", "transaction?page=1&limit=50", null, token).getJSONArray("data").length())
        // Reopened from the list, the form shows the label again.
        s.await<FragmentTemplate>().binding.recyclerView.tap("Weekly shop")
        // The form is read anew here because opening a row brings up the add form again, filled
        // with the stored title and labels.
        waitFor("the reopened form with its label") { s.form().takeIf { it.etTemplateName.text.toString() == "Weekly shop" }?.rvCategories?.rows()?.takeIf { "Home" in it } }
    }

    @Test
    fun theTemplatesScreenListsTheStoredTemplatesInTheServersOrder() {
        val s = templatesScreen { template("Lunch", 18, "Restaurant", "CREDIT_CARD") }
        val list = s.await<FragmentTemplate>()
        // The first template must be listed before the second is created, so the later refresh is
        // what brings in Weekly shop.
        waitFor("the stored template") { list.binding.recyclerView.rows().takeIf { "Lunch" in it } }
        template("Weekly shop", 60, "Groceries")
        // Pulling the list down reloads it.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(list.binding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val rows = waitFor("both templates") { list.binding.recyclerView.rows().takeIf { "Weekly shop" in it } }
        // Each row shows its title and then its payment type in lower case, so CREDIT_CARD reads
        // credit card; Lunch comes first as the server returns it.
        assertEquals(listOf("Lunch", "credit card", "Weekly shop", "cash"), rows)
        assertEquals(View.GONE, list.binding.emptyView.visibility)
    }

    @Test
    fun aTappedTemplateOpensFilledAndIsSavedInPlace() {
        val s = templatesScreen { template("Lunch", 18, "Restaurant", "CREDIT_CARD") }
        s.await<FragmentTemplate>().binding.recyclerView.tap("Lunch")
        val form = s.form()
        // Tapping the row opens the same form; the wait lasts until the stored values have been
        // filled in.
        waitFor("the filled form") { form.etTemplateName.text.toString() == "Lunch" }
        assertEquals("18", form.etAmount.text.toString())
        // The title label switches to the edit_template string, which tells the edit mode apart
        // from the add mode.
        assertEquals(s.getString(R.string.edit_template), form.titleLabel.text.toString())
        form.etAmount.setText("20")
        form.btnSave.performClick(); idle()
        // The amount 20 marks the edited copy; singleOrNull also proves the save updated the
        // template instead of adding a second one.
        val saved = waitFor("the edited template") { templates().singleOrNull()?.takeIf { it.getInt("amount") == 20 } }
        assertEquals("Lunch", saved.getString("title"))
        assertEquals("Restaurant", saved.getJSONObject("category").getString("title"))
        assertEquals("Wallet", saved.getJSONObject("account").getString("title"))
        assertEquals("CREDIT_CARD", saved.getString("paymentType"))
        waitFor("the message") { "Template update successfully" in dialogTexts() }
    }

    @Test
    fun aTemplateIsDeletedAfterTheConfirmation() {
        val s = templatesScreen { template("Lunch", 18, "Restaurant") }
        s.await<FragmentTemplate>().binding.recyclerView.tap("Lunch")
        val form = s.form()
        waitFor("the filled form") { form.etTemplateName.text.toString() == "Lunch" }
        // On an opened template the tvCancel view starts the delete, which first asks for
        // confirmation.
        form.tvCancel.performClick(); idle()
        assertTrue(dialogTexts().contains(s.getString(R.string.are_you_sure_delete)))
        // performClick returns true only when a click listener ran, so check() fails the test if
        // okBtn has none.
        check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.okBtn).performClick()); idle()
        waitFor("the template deleted") { templates().isEmpty() }
        waitFor("the message") { "Template delete successfully" in dialogTexts() }
        val list = s.await<FragmentTemplate>()
        // After the delete the list must show its empty view and hold no rows.
        waitFor("the empty list") { list.binding.emptyView.visibility == View.VISIBLE && list.binding.recyclerView.rows().isEmpty() }
    }

    @Test
    fun aTemplateNeedsANameACategoryAndAnAmount() {
        val s = templatesScreen()
        s.await<FragmentTemplate>().binding.addButton.performClick(); idle()
        val required = s.getString(R.string.field_required)
        // Each save with a missing field writes the field_required string into that field's hint;
        // the fields are checked in the order name, category, amount.
        s.form().btnSave.performClick(); idle()
        assertEquals(required, s.form().etTemplateName.hint.toString())
        s.form().etTemplateName.setText("Lunch")
        s.form().btnSave.performClick(); idle()
        assertEquals(required, s.form().tvCategory.hint.toString())
        s.pickCategory("Restaurant")
        // The picked category title shows up in tvAccount on this form; the wait makes sure it did
        // before the next save.
        waitFor("the picked category") { s.form().tvAccount.text.toString() == "Restaurant" }
        // The name is typed again before the third save, so only the amount is left empty.
        s.form().etTemplateName.setText("Lunch")
        s.form().btnSave.performClick(); idle()
        assertEquals(required, s.form().etAmount.hint.toString())
        // A further idle lets any queued work finish before the server is asked whether something
        // was stored.
        idle()
        assertEquals(0, templates().size)
    }

    @Test
    fun aTemplateTheServerRefusesShowsItsMessage() {
        val s = templatesScreen()
        s.await<FragmentTemplate>().binding.addButton.performClick(); idle()
        s.pickCategory("Restaurant")
        val form = s.form()
        // The form preset the first stored account; the server no longer has it.
        api("GET", "account", null, token).getJSONArray("data").let { a -> (0 until a.length()).forEach { api("DELETE", "account/" + a.getJSONObject(it).getString("_id"), null, token) } }
        form.etTemplateName.setText("Lunch")
        form.etAmount.setText("18")
        form.btnSave.performClick()
        waitFor("the error") { "Account not found" in dialogTexts() }
        assertEquals(0, templates().size)
        // The error dialog does not close the form: the add fragment is still resumed.
        assertTrue(s.await<FragmentAddTemplate>().isResumed)
    }
}
