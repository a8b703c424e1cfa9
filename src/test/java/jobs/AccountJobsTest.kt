package jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.fragment.FragmentTools
import app.base.AnalyticsViewBindingFragment
import app.databinding.RefreshableListBinding
import app.databinding.ToolsBinding
import com.pellemex.expensemanager.settings.fragment.FragmentSettings
import com.pellemex.expensemanager.settings.ui.ActivitySetting
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentPayee
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentCreatePayee
import com.pellemex.expensemanager.settings.fragment.ConfigureAccountFragment
import com.pellemex.expensemanager.settings.fragment.FragmentCategory
import com.pellemex.expensemanager.settings.fragment.FragmentCategoryAdd
import com.pellemex.expensemanager.settings.fragment.FragmentCategoryEdit
import com.pellemex.expensemanager.settings.fragment.FragmentAddSubCategory
import com.pellemex.expensemanager.settings.fragment.FragmentCreateAccount
import com.pellemex.expensemanager.settings.fragment.FragmentCreateLabels
import com.pellemex.expensemanager.settings.fragment.FragmentLabels
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.pellemex.expensemanager.settings.fragment.CurrentBalanceFragment
import org.robolectric.Shadows.shadowOf

class AccountJobsTest : JobTest() {
    private lateinit var token: String

    /** Signs in through the screens; returns the dashboard. */
    private fun signedIn(): Activity {
        token = registeredUser()
        val start = launch()
        start.click(R.id.email_login_button)
        val login = follow(start)
        login.type(R.id.edtEmailAddress, "ann@example.com")
        login.type(R.id.edtPassword, "secret1")
        login.click(R.id.primaryButton)
        waitFor("the dashboard") { shadowOf(login).peekNextStartedActivity() }
        return follow(login)
    }

    /** Dashboard -> More -> "Setting": the settings screen. */
    private fun settings(): ActivitySetting {
        val dashboard = signedIn() as FragmentActivity
        dashboard.click(R.id.bottom_more)
        val tools = dashboard.await<FragmentTools>()
        val list = (tools.binding as ToolsBinding).recyclerView
        list.scrollToPosition(tools.accountsAdapter.indexOfFirst { it.title == "Setting" }); idle()
        clickText(list, "Setting")
        return follow(dashboard) as ActivitySetting
    }

    /** Clicks the first clickable view that holds [text]. */
    private fun clickText(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v: View? = find(root) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
        while (v != null && !v.isClickable) v = v.parent as? View
        check(v!!.performClick()); idle()
    }

    private fun account(title: String, balance: Long) =
        api("POST", "account", JSONObject(mapOf("title" to title, "balance" to balance)), token)

    /** The fragment of type [T] anywhere in this activity's fragment managers. */
    private inline fun <reified T : Fragment> FragmentActivity.find(): T? = find(T::class.java, supportFragmentManager)

    private fun <T : Fragment> find(c: Class<T>, fm: FragmentManager): T? =
        fm.fragments.firstNotNullOfOrNull { if (c.isInstance(it)) c.cast(it) else find(c, it.childFragmentManager) }

    private inline fun <reified T : Fragment> FragmentActivity.await(): T =
        waitFor("${T::class.simpleName} in ${texts()}") { find<T>()?.takeIf { it.isResumed && it.view != null } }

    /** Lays this list out on a phone-sized area (its placeholder parent may give it none); returns its rows' texts. */
    private fun RecyclerView.rows(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return texts(this)
    }

    private fun allTexts(v: View): List<String> = when (v) {
        is ViewGroup -> (0 until v.childCount).flatMap { allTexts(v.getChildAt(it)) }
        is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }

    private fun RecyclerView.click(text: String) { rows(); clickText(this, text) }

    /** The time a user takes before the next touch (the forms focus their first field after 100 ms). */
    private fun userPause() = ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)

    private fun accounts() = api("GET", "account", token = token).getJSONArray("data")

    /** The accounts list (FragmentSettingAccount is internal to the app): its binding. */
    private fun accountsList(s: ActivitySetting): RefreshableListBinding =
        (s.await<AnalyticsViewBindingFragment<*>>().takeIf { it.javaClass.simpleName == "FragmentSettingAccount" }
            ?: throw AssertionError("not the accounts list: ${s.texts()}")).binding as RefreshableListBinding

    private fun accountsScreen(s: ActivitySetting): RefreshableListBinding {
        s.await<FragmentSettings>().binding.sectionGeneral.secondItem.performClick(); idle()
        waitFor("the accounts list") { s.find<AnalyticsViewBindingFragment<*>>()?.javaClass?.simpleName == "FragmentSettingAccount" }
        return accountsList(s)
    }

    @Test
    fun accountsListShowsTheTotalBalance() {
        val s = settings()
        account("Cash", 500); account("Card", -800)
        val list = accountsScreen(s)
        waitFor("the accounts") { list.recyclerView.rows().takeIf { "Card" in it } }
        assertEquals(listOf("$ 500", "Cash", "- $ 800", "Card"), list.recyclerView.rows())
        assertEquals("- $ 300", list.titleLabel.text.toString())
    }

    @Test
    fun createAccountFromTheAccountsList() {
        val s = settings()
        account("Cash", 500)
        val list = accountsScreen(s)
        waitFor("the accounts") { list.recyclerView.rows().takeIf { "Cash" in it } }
        list.addButton.performClick(); idle()
        s.await<FragmentCreateAccount>().binding.card.performClick(); idle()
        val form = s.await<ConfigureAccountFragment>()
        userPause()
        form.binding.searchInput.setText("Savings")
        form.binding.actionButton.performClick()
        waitFor("the new account") { (0 until accounts().length()).any { accounts().getJSONObject(it).getString("title") == "Savings" } }
    }

    @Test
    fun editThenDeleteAnAccount() {
        val s = settings()
        account("Cash", 500)
        val list = accountsScreen(s)
        waitFor("the accounts") { list.recyclerView.rows().takeIf { "Cash" in it } }
        list.recyclerView.click("Cash")
        var form = s.await<ConfigureAccountFragment>()
        assertEquals("Cash", form.binding.searchInput.text.toString())
        userPause()
        form.binding.subtitleText.performClick(); idle()
        val balance = s.await<CurrentBalanceFragment>()
        assertEquals("500", balance.binding.bottomInput.text.toString())
        balance.binding.bottomInput.setText("750")
        balance.binding.bottomIcon.performClick(); idle()
        form = s.await()
        assertEquals("750", form.binding.subtitleText.text.toString())
        userPause()
        form.binding.searchInput.setText("Wallet")
        form.binding.actionButton.performClick()
        waitFor("the edited account") { accounts().getJSONObject(0).let { it.getString("title") == "Wallet" && it.getLong("balance") == 750L } }
        waitFor("back on the accounts list") { s.find<AnalyticsViewBindingFragment<*>>()?.javaClass?.simpleName == "FragmentSettingAccount" }
        val list2 = accountsList(s)
        waitFor("the accounts") { list2.recyclerView.rows().takeIf { "Wallet" in it } }
        list2.recyclerView.click("Wallet")
        form = s.await()
        userPause()
        form.binding.iconEnd.performClick(); idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the deletion") { accounts().length() == 0 }
    }

    @Test
    fun createALabelThenSeeItListed() {
        val s = settings()
        s.await<FragmentSettings>().binding.sectionRows.rowFirst.performClick(); idle()
        s.await<FragmentLabels>().binding.submitButton.performClick(); idle()
        val form = s.await<FragmentCreateLabels>()
        form.binding.searchInput.setText("Food")
        waitFor("the colours") { form.binding.listView.adapter!!.itemCount > 0 }
        val colour = waitFor("a colour row") { form.binding.listView.rows(); form.binding.listView.findViewHolderForAdapterPosition(0) }
        colour.itemView.performClick(); idle()
        form.binding.actionButton.performClick()
        waitFor("the label") { api("GET", "label", token = token).getJSONArray("data").let { it.length() == 1 && it.getJSONObject(0).getString("title") == "Food" } }
        val labels = s.await<FragmentLabels>()
        waitFor("the label listed") { labels.binding.resultList.rows().takeIf { "Food" in it } }
    }

    @Test
    fun payeesAndCategoriesAreListed() {
        val s = settings()
        api("POST", "payee", JSONObject(mapOf("name" to "Grocer")), token)
        s.await<FragmentSettings>().binding.sectionRows.rowFifth.performClick(); idle()
        val payees = s.await<FragmentPayee>()
        waitFor("the payee") { payees.binding.resultList.rows().takeIf { "Grocer" in it } }
        s.onBackPressedDispatcher.onBackPressed(); idle()
        s.await<FragmentSettings>().binding.sectionRows.rowThird.performClick(); idle()
        val cats = s.await<FragmentCategory>()
        val heads = api("GET", "category", token = token).getJSONArray("data")
        fun shown() = cats.binding.rvCategories.let { it.rows(); allTexts(it) }
        // Each head category with its sub-categories, as the server holds them.
        val head = heads.getJSONObject(0)
        val sub = head.getJSONArray("categories").getJSONObject(0).getString("title")
        waitFor("the categories") { shown().takeIf { head.getString("title") in it && sub in it } }
    }

    private fun payees() = api("GET", "payee", token = token).getJSONArray("data")

    @Test
    fun createEditAndDeleteAPayee() {
        val s = settings()
        s.await<FragmentSettings>().binding.sectionRows.rowFifth.performClick(); idle()
        s.await<FragmentPayee>().binding.searchIcon.performClick(); idle()
        var form = s.await<FragmentCreatePayee>()
        userPause()
        form.binding.input4.setText("Grocer")
        form.binding.input2.setText("shop@example.com")
        form.binding.icon1.performClick()
        waitFor("the payee") { payees().length() == 1 }
        assertEquals("shop@example.com", payees().getJSONObject(0).getString("email"))
        val list = s.await<FragmentPayee>()
        waitFor("the payee listed") { list.binding.resultList.rows().takeIf { "Grocer" in it } }
        list.binding.resultList.click("Grocer")
        form = s.await()
        userPause()
        form.binding.input4.setText("Baker")
        form.binding.icon1.performClick()
        waitFor("the renamed payee") { payees().getJSONObject(0).getString("name") == "Baker" }
        val list2 = s.await<FragmentPayee>()
        waitFor("the payee listed") { list2.binding.resultList.rows().takeIf { "Baker" in it } }
        list2.binding.resultList.click("Baker")
        s.await<FragmentCreatePayee>().also { userPause() }.binding.icon2.performClick(); idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the deletion") { payees().length() == 0 }
    }

    @Test
    fun accountFormNeedsANameAndShowsTheServersLimitError() {
        val s = settings()
        (1..5).forEach { account("A$it", 0) }
        val list = accountsScreen(s)
        waitFor("the accounts") { list.recyclerView.rows().takeIf { "A5" in it } }
        list.addButton.performClick(); idle()
        s.await<FragmentCreateAccount>().binding.card.performClick(); idle()
        val form = s.await<ConfigureAccountFragment>()
        userPause()
        form.binding.actionButton.performClick(); idle()
        assertEquals(s.getString(R.string.required_field), form.binding.searchInput.hint.toString())
        form.binding.searchInput.setText("Sixth")
        form.binding.actionButton.performClick()
        waitFor("the server's message") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Head limit is finished" } }
        assertEquals(5, accounts().length())
    }

    @Test
    fun labelFormNeedsANameAndShowsADuplicateError() {
        val s = settings()
        api("POST", "label", JSONObject(mapOf("title" to "Food", "color" to "#FF0000")), token)
        s.await<FragmentSettings>().binding.sectionRows.rowFirst.performClick(); idle()
        s.await<FragmentLabels>().binding.submitButton.performClick(); idle()
        val form = s.await<FragmentCreateLabels>()
        form.binding.actionButton.performClick(); idle()
        assertEquals(s.getString(R.string.label_name_is_required), form.binding.searchInput.hint.toString())
        form.binding.searchInput.setText("food")
        val colour = waitFor("a colour row") { form.binding.listView.rows(); form.binding.listView.findViewHolderForAdapterPosition(0) }
        colour.itemView.performClick(); idle()
        form.binding.actionButton.performClick()
        waitFor("the server's message") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Label already exists" } }
        assertEquals(1, api("GET", "label", token = token).getJSONArray("data").length())
    }

    @Test
    fun payeeFormNeedsAName() {
        val s = settings()
        s.await<FragmentSettings>().binding.sectionRows.rowFifth.performClick(); idle()
        s.await<FragmentPayee>().binding.searchIcon.performClick(); idle()
        val form = s.await<FragmentCreatePayee>()
        userPause()
        form.binding.input2.setText("shop@example.com")
        form.binding.icon1.performClick(); idle()
        assertEquals(s.getString(R.string.hintName), form.binding.input4.hint.toString())
        assertEquals(0, payees().length())
    }

    private fun categories(s: ActivitySetting): FragmentCategory {
        s.await<FragmentSettings>().binding.sectionRows.rowThird.performClick(); idle()
        return s.await()
    }

    @Test
    fun addingAHeadCategoryNeedsAnIcon() {
        val s = settings()
        categories(s).binding.ivCategoryAdd.performClick(); idle()
        val form = s.await<FragmentCategoryAdd>()
        userPause()
        form.binding.etItemName.setText("Pets")
        val before = api("GET", "category", token = token).getJSONArray("data").length()
        form.binding.btnAdd.performClick(); idle()
        assertEquals(s.getString(2132017730), ShadowToast.getTextOfLatestToast())
        assertEquals(before, api("GET", "category", token = token).getJSONArray("data").length())
    }

    @Test
    fun editASubCategoryFromItsHeadCategory() {
        val s = settings()
        val cats = categories(s)
        val head = api("GET", "category", token = token).getJSONArray("data").getJSONObject(0)
        val title = head.getString("title")
        val sub = head.getJSONArray("categories").getJSONObject(0).getString("title")
        waitFor("the categories") { cats.binding.rvCategories.let { it.rows(); allTexts(it) }.takeIf { title in it } }
        (cats.binding.rvCategories.findViewHolderForAdapterPosition(0) as app.adapters.CategoryViewHolder).itemCategoryBinding.label.performClick(); idle()
        val detail = s.await<FragmentCategoryEdit>()
        assertEquals(title, detail.binding.titleText.text.toString())
        waitFor("its sub-categories") { detail.binding.categoryList.let { it.rows(); allTexts(it) }.takeIf { sub in it } }
        detail.binding.categoryList.click(sub)
        val form = s.await<FragmentAddSubCategory>()
        assertEquals(s.getString(R.string.edit), form.binding.label.text.toString())
        assertEquals(sub, form.binding.etCategoryName.text.toString())
        userPause()
        form.binding.etCategoryName.setText("Snacks")
        form.binding.saveButton.performClick()
        waitFor("the renamed sub-category") {
            api("GET", "category", token = token).getJSONArray("data").getJSONObject(0).getJSONArray("categories").getJSONObject(0).getString("title") == "Snacks"
        }
    }
}
