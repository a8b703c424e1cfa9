/*
 * Drives the app's settings and dashboard screens end to end. Each test registers and signs in a
 * fresh user through the UI and seeds data through the backend API with that user's token. It then
 * clicks bound views to move between fragments and checks both what the screens show and what the
 * API returns afterwards. The helpers build on each other: signedIn stores the token, settings
 * stores the dashboard and opens the settings activity, and accountsScreen and records navigate
 * from there. Because token and dashboard are lateinit, settings() or addTransactionSheet must run
 * before any API helper or dashboard step, and screen changes are awaited by polling with waitFor
 * rather than assumed to be immediate.
 */
package jobs

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pellemex.expensemanager.R
import app.base.AnalyticsViewBindingFragment
import app.databinding.RefreshableListBinding
import com.pellemex.expensemanager.settings.fragment.FragmentSettings
import com.pellemex.expensemanager.settings.ui.ActivitySetting
import backend.BackendServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentPayee
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentCreatePayee
import com.pellemex.expensemanager.settings.fragment.ConfigureAccountFragment
import com.pellemex.expensemanager.settings.fragment.FragmentCategory
import com.pellemex.expensemanager.settings.fragment.FragmentCategoryEdit
import com.pellemex.expensemanager.settings.fragment.FragmentAddSubCategory
import com.pellemex.expensemanager.settings.fragment.FragmentCreateAccount
import com.pellemex.expensemanager.settings.fragment.FragmentCreateLabels
import com.pellemex.expensemanager.settings.fragment.FragmentLabels
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.pellemex.expensemanager.settings.fragment.CurrentBalanceFragment
import com.pellemex.expensemanager.settings.fragment.AccountTypeFragment
import com.pellemex.expensemanager.settings.fragment.FragmentAccountBalanceRecords
import com.pellemex.expensemanager.dashboard.transaction.fragment.BottomSheetAddTransactionNew
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentViewAllTransaction
import app.account.ui.AccountListFragment
import app.category.CategoryListFragment
import app.ui.dialogs.ColorPickerDialogFragment
import app.ui.dialogs.LabelFragmentHolder

/**
 * A raw view id that addTransactionSheet clicks on the dashboard. It is first looked up with
 * findViewById inside a waitFor, so the click only happens once the view exists.
 */
private const val ADD_BUTTON = 2131362436 // the dashboard's imgAddTransaction

class AccountJobsTest : JobTest() {
    /**
     * Set by signedIn from registeredUser(). Every api call in this class passes it, so any API
     * helper used before signing in fails with an uninitialized lateinit property.
     */
    private lateinit var token: String
    /**
     * Set only by settings() and addTransactionSheet. records, enter and the label tests keep
     * navigating through it after the settings activity has been finished.
     */
    private lateinit var dashboard: FragmentActivity

    /** Signs in through the screens; returns the dashboard. */
    private fun signedIn(before: () -> Unit = {}): Activity {
        token = registeredUser()
        // before runs after registration but before sign-in. Data posted there, such as
        // addTransactionSheet's accounts, is already on the server when the app loads after
        // signing in.
        before()
        return emailSignIn()
    }

    /** Dashboard -> More -> "Setting": the settings screen. */
    private fun settings(): ActivitySetting {
        // The cast is needed because find and await work on a FragmentActivity's
        // supportFragmentManager.
        dashboard = signedIn() as FragmentActivity
        dashboard.click(R.id.bottom_more)
        dashboard.tapMoreRow("Setting")
        // follow returns the activity started by the "Setting" row, and the cast fails the test if
        // some other screen opened.
        return follow(dashboard) as ActivitySetting
    }

    /**
     * Returns the API response. id() reads the new account's data._id from it.
     */
    private fun account(title: String, balance: Long) =
        api("POST", "account", JSONObject(mapOf("title" to title, "balance" to balance)), token)

    /** The fragment of type [T] anywhere in this activity's fragment managers. */
    private inline fun <reified T : Fragment> FragmentActivity.find(): T? = find(T::class.java, supportFragmentManager)

    /**
     * rows() runs before clickText, so this matches the way every list wait in this class reads a
     * RecyclerView before looking for text in it.
     */
    private fun RecyclerView.click(text: String) { rows(); clickText(this, text) }

    /**
     * Tests index this array by position and treat index 0 as the first account posted.
     */
    private fun accounts() = api("GET", "account", token = token).getJSONArray("data")

    /** The accounts list (FragmentSettingAccount is internal to the app): its binding. */
    private fun accountsList(s: ActivitySetting): RefreshableListBinding =
        (s.await<AnalyticsViewBindingFragment<*>>().takeIf { it.javaClass.simpleName == "FragmentSettingAccount" }
            ?: throw AssertionError("not the accounts list: ${s.texts()}")).binding as RefreshableListBinding

    private fun accountsScreen(s: ActivitySetting): RefreshableListBinding {
        // secondItem of the general section opens the accounts list. The waitFor polls the current
        // fragment's class name until the list is showing, and only then is its binding cast.
        s.await<FragmentSettings>().binding.sectionGeneral.secondItem.performClick(); idle()
        waitFor("the accounts list") { s.find<AnalyticsViewBindingFragment<*>>()?.javaClass?.simpleName == "FragmentSettingAccount" }
        return accountsList(s)
    }

    @Test
    fun accountsListShowsTheTotalBalance() {
        val s = settings()
        // Both accounts are posted before the list is opened, so its first load includes them.
        account("Cash", 500); account("Card", -800)
        val list = accountsScreen(s)
        // The wait is on "Card", the last account posted, so both rows are present before the full
        // list is compared.
        waitFor("the accounts") { list.recyclerView.rows().takeIf { "Card" in it } }
        // Rows alternate amount and title for each account. The title label holds the sum: 500 +
        // (-800) = -300, shown as "- $ 300".
        assertEquals(listOf("$ 500", "Cash", "- $ 800", "Card"), list.recyclerView.rows())
        assertEquals("- $ 300", list.titleLabel.text.toString())
    }

    @Test
    fun createAccountWithItsTypeBalanceAndCurrencyThenTheNextFormStartsFromItsOwnAccount() {
        val s = settings()
        account("Cash", 500)
        val list = accountsScreen(s)
        waitFor("the accounts") { list.recyclerView.rows().takeIf { "Cash" in it } }
        list.addButton.performClick(); idle()
        // The card on FragmentCreateAccount leads to the ConfigureAccountFragment form.
        s.await<FragmentCreateAccount>().binding.card.performClick(); idle()
        var form = s.await<ConfigureAccountFragment>()
        userPause()
        form.binding.searchInput.setText("Holiday fund")
        // hintText opens the account type picker, and choose returns to the form. The form is
        // fetched again after each sub-screen rather than reusing the old reference.
        form.binding.hintText.performClick(); idle()
        choose(s.await<AccountTypeFragment>().binding.recyclerView, "Savings Account")
        form = s.await()
        assertEquals("Savings Account", form.binding.hintText.text.toString())
        form.binding.subtitleText.performClick(); idle()
        // The balance sub-screen takes 480 in bottomInput, and bottomIcon confirms it.
        // subtitleText on the form then shows "480".
        s.await<CurrentBalanceFragment>().binding.let { it.bottomCard.performClick(); it.bottomInput.setText("480"); it.bottomIcon.performClick() }; idle()
        form = s.await()
        form.binding.titleText.performClick(); idle()
        // The currency picker is a child fragment of the form tagged "CurrencyBottomSheet". The !!
        // fails the test if it was not shown.
        val currencies = form.childFragmentManager.findFragmentByTag("CurrencyBottomSheet")!!.requireView().findViewById<RecyclerView>(R.id.currency_recycler_view)
        clickText(currencies, "British Pound")
        // These checks prove that picking a currency kept the type and balance chosen earlier.
        assertEquals("Savings Account", form.binding.hintText.text.toString())
        assertEquals("480", form.binding.subtitleText.text.toString())
        form.binding.actionButton.performClick()
        // Each poll calls accounts() once for the length and once per index, so every element is
        // read from a fresh request.
        val saved = waitFor("the new account") { (0 until accounts().length()).map { accounts().getJSONObject(it) }.firstOrNull { it.getString("title") == "Holiday fund" } }
        assertEquals(480L, saved.getLong("balance"))
        assertEquals("Savings Account", saved.getJSONObject("accountType").getString("title"))
        // "GBP" is the code of the "British Pound" row tapped above, and the list row shows it as
        // "£ 480".
        assertEquals("GBP", saved.getJSONObject("currency").getString("code"))
        val list2 = accountsScreen(s)
        waitFor("the new account listed") { list2.recyclerView.rows().takeIf { "Holiday fund" in it } }
        assertEquals(listOf("$ 500", "Cash", "£ 480", "Holiday fund"), list2.recyclerView.rows())
        // The next form opened starts from its own account, not from the picks of the last one.
        val cash = accounts().getJSONObject(0)
        // Tapping an existing row opens ConfigureAccountFragment for that account.
        list2.recyclerView.click("Cash")
        form = s.await()
        userPause()
        form.binding.searchInput.setText("Pocket")
        form.binding.actionButton.performClick()
        val edited = waitFor("the renamed account") { accounts().getJSONObject(0).takeIf { it.getString("title") == "Pocket" } }
        // Only the name changes. Balance 500, USD and Cash's own type must remain, not the 480 /
        // GBP / Savings Account picks from the previous form.
        assertEquals(500L, edited.getLong("balance"))
        assertEquals("USD", edited.getJSONObject("currency").getString("code"))
        assertEquals(cash.getJSONObject("accountType").getString("title"), edited.getJSONObject("accountType").getString("title"))
        // An account added after that edit is a new one (the saved form returns to the list first).
        waitFor("the list after the edit") { runCatching { accountsList(s).recyclerView.rows() }.getOrNull()?.takeIf { "Pocket" in it } }
        // Going back leaves the list for FragmentSettings, so accountsScreen can reopen the list
        // through the general section.
        s.onBackPressedDispatcher.onBackPressed(); idle()
        accountsScreen(s).addButton.performClick(); idle()
        s.await<FragmentCreateAccount>().binding.card.performClick(); idle()
        form = s.await()
        userPause()
        // An empty name shows that the new form does not start prefilled from the account just
        // edited.
        assertEquals("", form.binding.searchInput.text.toString())
        form.binding.searchInput.setText("Spare")
        form.binding.actionButton.performClick()
        // Three accounts, with the first still named "Pocket", show that "Spare" was created as a
        // new account and not written over the edited one.
        waitFor("the third account") { accounts().length() == 3 }
        assertEquals("Pocket", accounts().getJSONObject(0).getString("title"))
    }

    @Test
    fun editThenDeleteAnAccount() {
        val s = settings()
        account("Cash", 500)
        val list = accountsScreen(s)
        waitFor("the accounts") { list.recyclerView.rows().takeIf { "Cash" in it } }
        list.recyclerView.click("Cash")
        var form = s.await<ConfigureAccountFragment>()
        // The form opened from a row is prefilled with that account's name.
        assertEquals("Cash", form.binding.searchInput.text.toString())
        userPause()
        form.binding.subtitleText.performClick(); idle()
        val balance = s.await<CurrentBalanceFragment>()
        // The balance sub-screen starts from the stored balance of 500.
        assertEquals("500", balance.binding.bottomInput.text.toString())
        balance.binding.bottomInput.setText("750")
        balance.binding.bottomIcon.performClick(); idle()
        form = s.await()
        assertEquals("750", form.binding.subtitleText.text.toString())
        userPause()
        form.binding.searchInput.setText("Wallet")
        form.binding.actionButton.performClick()
        // Title and balance are checked in one poll because a single save stores both.
        waitFor("the edited account") { accounts().getJSONObject(0).let { it.getString("title") == "Wallet" && it.getLong("balance") == 750L } }
        // After saving, the accounts list is on top again, so its fragment is fetched anew.
        waitFor("back on the accounts list") { s.find<AnalyticsViewBindingFragment<*>>()?.javaClass?.simpleName == "FragmentSettingAccount" }
        val list2 = accountsList(s)
        waitFor("the accounts") { list2.recyclerView.rows().takeIf { "Wallet" in it } }
        list2.recyclerView.click("Wallet")
        form = s.await()
        userPause()
        // iconEnd asks for confirmation, and the dialog's positive button carries out the
        // deletion.
        form.binding.iconEnd.performClick(); idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the deletion") { accounts().length() == 0 }
    }

    @Test
    fun createALabelThenSeeItListed() {
        val s = settings()
        // rowFirst opens FragmentLabels, and its submitButton opens the label form.
        s.await<FragmentSettings>().binding.sectionRows.rowFirst.performClick(); idle()
        s.await<FragmentLabels>().binding.submitButton.performClick(); idle()
        val form = s.await<FragmentCreateLabels>()
        form.binding.searchInput.setText("Food")
        // The colour rows load asynchronously, so the test waits for items before taking the
        // holder at position 0.
        waitFor("the colours") { form.binding.listView.adapter!!.itemCount > 0 }
        val colour = waitFor("a colour row") { form.binding.listView.rows(); form.binding.listView.findViewHolderForAdapterPosition(0) }
        colour.itemView.performClick(); idle()
        form.binding.actionButton.performClick()
        // Exactly one label titled "Food" must exist on the server.
        waitFor("the label") { api("GET", "label", token = token).getJSONArray("data").let { it.length() == 1 && it.getJSONObject(0).getString("title") == "Food" } }
        // After saving, FragmentLabels is showing again, and its list must pick up the new label.
        val labels = s.await<FragmentLabels>()
        waitFor("the label listed") { labels.binding.resultList.rows().takeIf { "Food" in it } }
    }

    @Test
    fun labelsAreShownFromTheRoomCacheWithTheServerGone() {
        val s = settings()
        // The label is posted directly, so the first opening of the list fetches it from the
        // server.
        api("POST", "label", JSONObject(mapOf("title" to "Food", "color" to "#FF0000")), token)
        s.await<FragmentSettings>().binding.sectionRows.rowFirst.performClick(); idle()
        val labels = s.await<FragmentLabels>()
        waitFor("the label") { labels.binding.resultList.rows().takeIf { "Food" in it } }
        // A new settings screen (a new view model) with the server gone reads the labels that Room keeps.
        s.finish(); idle()
        dashboard.tapMoreRow("Setting")
        val s2 = follow(dashboard) as ActivitySetting
        // The server is stopped after the new settings activity starts but before the labels open.
        // From then on the list can only be filled from local storage.
        BackendServer.stop()
        s2.await<FragmentSettings>().binding.sectionRows.rowFirst.performClick(); idle()
        val cached = s2.await<FragmentLabels>()
        waitFor("the cached label") { cached.binding.resultList.rows().takeIf { "Food" in it } }
    }

    @Test
    fun payeesAreListed() {
        val s = settings()
        api("POST", "payee", JSONObject(mapOf("name" to "Grocer")), token)
        // rowFifth opens the payee list.
        s.await<FragmentSettings>().binding.sectionRows.rowFifth.performClick(); idle()
        s.payeeListShowing("Grocer")
    }

    /** The settings' payee list once it shows [name]; opened again when a first opening ends on the stored rows. */
    private fun ActivitySetting.payeeListShowing(name: String): FragmentPayee {
        // list is a var captured by both lambdas. When the reopen block reassigns it, the check
        // and the final wait read the newly opened fragment.
        var list = await<FragmentPayee>()
        reopenUnlessShown(name, { list.binding.resultList.rows().takeIf { name in it } }) {
            // Reopening means going back to FragmentSettings and tapping the payee row again,
            // which starts a fresh load of the list.
            onBackPressedDispatcher.onBackPressed(); idle()
            await<FragmentSettings>().binding.sectionRows.rowFifth.performClick(); idle()
            list = await()
        }
        waitFor("$name listed") { list.binding.resultList.rows().takeIf { name in it } }
        return list
    }

    private fun payees() = api("GET", "payee", token = token).getJSONArray("data")

    @Test
    fun createEditAndDeleteAPayee() {
        val s = settings()
        s.await<FragmentSettings>().binding.sectionRows.rowFifth.performClick(); idle()
        // searchIcon on FragmentPayee opens the payee form.
        s.await<FragmentPayee>().binding.searchIcon.performClick(); idle()
        var form = s.await<FragmentCreatePayee>()
        userPause()
        // input4 holds the name and input2 the email, and icon1 saves the form.
        form.binding.input4.setText("Grocer")
        form.binding.input2.setText("shop@example.com")
        form.binding.icon1.performClick()
        waitFor("the payee") { payees().length() == 1 }
        assertEquals("shop@example.com", payees().getJSONObject(0).getString("email"))
        // Tapping the listed payee opens the same form in edit mode for it.
        s.payeeListShowing("Grocer").binding.resultList.click("Grocer")
        form = s.await()
        userPause()
        form.binding.input4.setText("Baker")
        form.binding.icon1.performClick()
        waitFor("the renamed payee") { payees().getJSONObject(0).getString("name") == "Baker" }
        s.payeeListShowing("Baker").binding.resultList.click("Baker")
        // icon2 asks for deletion, and the dialog's positive button confirms it.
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
        // With no name, the form shows the required_field text as the input's hint.
        form.binding.actionButton.performClick(); idle()
        assertEquals(s.getString(R.string.required_field), form.binding.searchInput.hint.toString())
        form.binding.searchInput.setText("Sixth")
        form.binding.actionButton.performClick()
        waitFor("the server's message") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Head limit is finished" } }
        // The count stays at five after the refused save.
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
        // The lower-case "food" clashes with the existing "Food", so the server answers "Label
        // already exists".
        form.binding.searchInput.setText("food")
        val colour = waitFor("a colour row") { form.binding.listView.rows(); form.binding.listView.findViewHolderForAdapterPosition(0) }
        colour.itemView.performClick(); idle()
        form.binding.actionButton.performClick()
        waitFor("the server's message") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Label already exists" } }
        // Still only the seeded label.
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
        // An email alone is not enough: the name field's hint becomes hintName, and nothing is
        // saved.
        assertEquals(s.getString(R.string.hintName), form.binding.input4.hint.toString())
        assertEquals(0, payees().length())
    }

    private fun categories(s: ActivitySetting): FragmentCategory {
        // rowThird opens FragmentCategory.
        s.await<FragmentSettings>().binding.sectionRows.rowThird.performClick(); idle()
        return s.await()
    }

    @Test
    fun editASubCategoryFromItsHeadCategory() {
        val s = settings()
        val cats = categories(s)
        // No category is posted here. The first head category and its first sub-category are read
        // from what the server returns for the new user.
        val head = api("GET", "category", token = token).getJSONArray("data").getJSONObject(0)
        val title = head.getString("title")
        val sub = head.getJSONArray("categories").getJSONObject(0).getString("title")
        // allTexts gathers text from every view in the list, so the head title is found wherever
        // it sits in a row.
        waitFor("the categories") { cats.binding.rvCategories.let { it.rows(); allTexts(it) }.takeIf { title in it } }
        (cats.binding.rvCategories.findViewHolderForAdapterPosition(0) as app.adapters.CategoryViewHolder).itemCategoryBinding.label.performClick(); idle()
        val detail = s.await<FragmentCategoryEdit>()
        assertEquals(title, detail.binding.titleText.text.toString())
        waitFor("its sub-categories") { detail.binding.categoryList.let { it.rows(); allTexts(it) }.takeIf { sub in it } }
        detail.binding.categoryList.click(sub)
        val form = s.await<FragmentAddSubCategory>()
        // The form's label reads the edit string, which shows it opened for an existing
        // sub-category.
        assertEquals(s.getString(R.string.edit), form.binding.label.text.toString())
        assertEquals(sub, form.binding.etCategoryName.text.toString())
        userPause()
        form.binding.etCategoryName.setText("Snacks")
        form.binding.saveButton.performClick()
        // The rename is checked at the same position, index 0 of the first head.
        waitFor("the renamed sub-category") {
            api("GET", "category", token = token).getJSONArray("data").getJSONObject(0).getJSONArray("categories").getJSONObject(0).getString("title") == "Snacks"
        }
    }

    /**
     * Flattens every head category's "categories" array and returns the _id of the first
     * sub-category with exactly that title. first throws if there is none.
     */
    private fun subCategory(title: String): String = api("GET", "category", token = token).getJSONArray("data").let { heads ->
        (0 until heads.length()).flatMap { h -> heads.getJSONObject(h).getJSONArray("categories").let { l -> (0 until l.length()).map { l.getJSONObject(it) } } }
    }.first { it.getString("title") == title }.getString("_id")

    private fun id(account: JSONObject) = account.getJSONObject("data").getString("_id")

    /**
     * Like the other lookups, this re-fetches the accounts for the length and for each index.
     * first throws if no account has that title.
     */
    private fun balanceOf(title: String) = (0 until accounts().length()).map { accounts().getJSONObject(it) }.first { it.getString("title") == title }.getLong("balance")

    /** The account tapped in the accounts list is the one stored; More -> "Records" on the dashboard then shows its records. */
    private fun records(s: ActivitySetting, title: String): FragmentAccountBalanceRecords {
        // Awaiting ConfigureAccountFragment confirms the tap reached the tapped account before the
        // settings activity is finished. After that the dashboard's More -> "Records" is opened.
        val list = accountsScreen(s)
        waitFor("the accounts") { list.recyclerView.rows().takeIf { title in it } }
        list.recyclerView.click(title)
        s.await<ConfigureAccountFragment>()
        s.finish(); idle()
        dashboard.tapMoreRow("Records")
        return dashboard.await()
    }

    /**
     * The account is its _id, and the category title is resolved to a sub-category _id through
     * subCategory.
     */
    private fun expense(account: String, amount: Int, category: String) = api("POST", "transaction",
        JSONObject(mapOf("type" to "EXPENSE", "amount" to amount, "account" to account, "category" to subCategory(category))), token)

    /**
     * check fails if performClick returns false, which happens when no click listener ran.
     */
    private fun Fragment.press(id: Int) { check(requireView().findViewById<View>(id).performClick()); idle() }

    /** Taps [text] in this fragment once it shows (a list may still be loading). */
    private fun Fragment.tap(text: String, within: Int = 0) = clickText(if (within == 0) requireView() else requireView().findViewById(within), text)

    /** The add-transaction sheet's keypad, account and category pickers. */
    private fun BottomSheetAddTransactionNew.enter(amount: String, category: String) {
        // Each character is tapped as a keypad key: "25" taps "2", then "5".
        amount.forEach { tap("$it") }
        press(R.id.tv_category)
        val picker = dashboard.await<CategoryListFragment>()
        val head = waitFor("the head categories") { picker.requireView().findViewById<RecyclerView>(R.id.head_recycler).takeIf { it.rows().isNotEmpty() } }
        // The head category is always "Food & Drinks", so [category] must be one of its
        // sub-categories, for example "Groceries" or "Restaurant".
        val v = waitFor("Food & Drinks") { (0 until head.childCount).map { head.getChildAt(it) }.firstOrNull { "Food & Drinks" in allTexts(it) } }
        // The head row's price view is tapped to show its sub-categories, and the sub-category is
        // then chosen within sub_recycler.
        check(v.findViewById<View>(R.id.price).performClick()); idle()
        picker.tap(category, within = R.id.sub_recycler)
    }

    @Test
    fun anAccountsRecordsListItsTransactionsAndARecordIsAddedToThem() {
        val s = settings()
        val cash = id(account("Cash", 500))
        expense(cash, 120, "Groceries")
        // The "Restaurant" expense is on Card, so it must not appear in Cash's records.
        expense(id(account("Card", 0)), 30, "Restaurant")
        val rec = records(s, "Cash")
        waitFor("the records") { rec.binding.picker.recordsRecyclerView.rows().takeIf { "Groceries" in it } }
        assertTrue("Restaurant" !in rec.binding.picker.recordsRecyclerView.rows())
        assertEquals("Cash", rec.binding.label.text.toString())
        // The balance is 500 minus the 120 expense, which gives "$ 380".
        assertEquals("$ 380", rec.binding.editor.totalBalanceText.text.toString())
        // All of the account's records, and a new one added there.
        assertEquals(listOf("View all"), texts(rec.binding.picker.filterButton))
        rec.binding.picker.filterButton.performClick(); idle()
        val all = dashboard.await<FragmentViewAllTransaction>()
        val list = all.requireBinding().rvTransactions
        waitFor("the account's records") { list.rows().takeIf { "Groceries" in it } }
        assertTrue("Restaurant" !in list.rows())
        // btnFilter on the all-records screen opens the add-transaction sheet.
        all.requireBinding().btnFilter.performClick(); idle()
        val sheet = dashboard.await<BottomSheetAddTransactionNew>()
        sheet.press(R.id.tv_from_account)
        dashboard.await<AccountListFragment>().tap("Cash")
        sheet.enter("25", "Groceries")
        sheet.press(R.id.btn_save)
        // The new record is taken from Cash: 380 - 25 = 355.
        waitFor("the new record") { balanceOf("Cash") == 355L }
        // Two "Groceries" rows must now show: the 120 expense and the new 25.
        waitFor("the new record listed") { list.rows().takeIf { it.count { t -> t == "Groceries" } == 2 } }
    }

    @Test
    fun anAccountRenamedFromItsRecordsIsShownThere() {
        val s = settings()
        account("Cash", 500)
        val rec = records(s, "Cash")
        waitFor("the account's name") { rec.binding.label.text.toString() == "Cash" }
        // trailingIcon opens the account form on the dashboard itself.
        rec.binding.trailingIcon.performClick(); idle()
        val form = dashboard.await<ConfigureAccountFragment>()
        userPause()
        form.binding.searchInput.setText("Wallet")
        form.binding.actionButton.performClick()
        waitFor("the renamed account") { accounts().getJSONObject(0).getString("title") == "Wallet" }
        // After saving, the records screen is on top again and must show the new name.
        val back = dashboard.await<FragmentAccountBalanceRecords>()
        waitFor("the new name") { back.binding.label.text.toString() == "Wallet" }
    }

    @Test
    fun fundsMovedFromAnAccountsRecordsChangeBothBalances() {
        val s = settings()
        account("Cash", 500); account("Card", 0)
        val rec = records(s, "Cash")
        // No records yet: the empty notice, and the balance in the base currency.
        waitFor("the balance") { rec.binding.editor.totalBalanceText.text.toString().takeIf { it == "$ 500" } }
        assertTrue(rec.binding.picker.emptyLayout.visibility == View.VISIBLE)
        rec.binding.actionButton.performClick(); idle()
        val sheet = dashboard.await<BottomSheetAddTransactionNew>()
        // A sheet opened from Cash's records starts with Cash as the source account.
        assertEquals("Cash", sheet.requireView().findViewById<TextView>(R.id.tv_from_account).text.toString())
        // tv_transfer switches the sheet to a transfer, and layout_to_account picks the target.
        sheet.press(R.id.tv_transfer)
        sheet.press(R.id.layout_to_account)
        dashboard.await<AccountListFragment>().tap("Card")
        sheet.enter("40", "Groceries")
        sheet.press(R.id.btn_save)
        // 40 moves from Cash to Card: 500 - 40 = 460 and 0 + 40 = 40.
        waitFor("both balances") { balanceOf("Cash") == 460L && balanceOf("Card") == 40L }
        waitFor("the records' new balance") { rec.binding.editor.totalBalanceText.text.toString().takeIf { it == "$ 460" } }
    }

    @Test
    fun fundsMovedWithoutATargetAccountAreNotSent() {
        val s = settings()
        account("Cash", 500); account("Card", 0)
        records(s, "Cash").binding.actionButton.performClick(); idle()
        val sheet = dashboard.await<BottomSheetAddTransactionNew>()
        sheet.press(R.id.tv_transfer)
        sheet.enter("40", "Groceries")
        sheet.press(R.id.btn_save)
        // With no target account, the to-account field keeps the label_account hint after the save
        // attempt.
        assertEquals(sheet.getString(R.string.label_account), sheet.requireView().findViewById<TextView>(R.id.tv_to_account).hint.toString())
        assertEquals(500L, balanceOf("Cash"))
        // Nothing reached the server: Cash keeps 500, and no transaction exists.
        assertEquals(0, api("GET", "transaction?page=1&limit=50", token = token).getJSONArray("data").length())
    }

    @Test
    fun anEmptyAccountsListShowsItsEmptyPanelInsteadOfTheAddButton() {
        val list = accountsScreen(settings())
        // With no accounts, the add button is hidden, while toolbarRow stays visible.
        waitFor("the add button hidden") { list.addButton.visibility == View.GONE }
        assertEquals(View.VISIBLE, list.toolbarRow.visibility)
    }

    /** The dashboard with the accounts [titles], and its add-transaction sheet open. */
    private fun addTransactionSheet(vararg titles: String): BottomSheetAddTransactionNew {
        // The accounts are posted before sign-in, so they exist when the dashboard first loads.
        dashboard = signedIn { titles.forEach { account(it, 0) } } as FragmentActivity
        // Mode 0 is MODE_PRIVATE. The poll waits until a stored preference value contains the
        // first title, which requires at least one title to be passed.
        waitFor("the accounts stored") { app.getSharedPreferences("app_preferences_wallet_sync_expense_tracker", 0).all.values.any { "$it".contains(titles[0]) } }
        waitFor("the dashboard's add button") { dashboard.findViewById<View>(ADD_BUTTON) }
        dashboard.click(ADD_BUTTON)
        return dashboard.await()
    }

    private fun labels() = api("GET", "label", token = token).getJSONArray("data")

    @Test
    fun aLabelCreatedFromTheTransactionsLabelPickerIsCarriedByIt() {
        val sheet = addTransactionSheet("Cash")
        // tv_payment_method opens the label picker, and its statusText opens the quick label form.
        sheet.press(R.id.tv_payment_method)
        val picker = dashboard.await<LabelFragmentHolder>()
        picker.binding.statusText.performClick(); idle()
        val form = dashboard.await<ColorPickerDialogFragment>()
        form.binding.labelInput.setText("Trip")
        waitFor("a colour row") { form.binding.colorList.rows(); form.binding.colorList.findViewHolderForAdapterPosition(0) }.itemView.performClick(); idle()
        form.binding.saveButton.performClick()
        val label = waitFor("the label") { (0 until labels().length()).map { labels().getJSONObject(it) }.firstOrNull { it.getString("title") == "Trip" } }
        waitFor("the new label listed") { picker.binding.feedList.rows().takeIf { "Trip" in it } }
        // Tapping "Trip" selects the label, and retryButton returns to the sheet with that
        // selection.
        picker.tap("Trip")
        picker.binding.retryButton.performClick(); idle()
        sheet.enter("9", "Groceries")
        sheet.press(R.id.btn_save)
        // Each item of the "data" array holds a "transaction" array; the first transaction of the
        // first item is the one just saved.
        val saved = waitFor("the transaction") { api("GET", "transaction?page=1&limit=50", token = token).getJSONArray("data").optJSONObject(0)?.getJSONArray("transaction")?.optJSONObject(0) }
        // A label may come back as an id string or as an object with _id, and both are reduced to
        // the id. single() also requires exactly one label.
        assertEquals(label.getString("_id"), saved.getJSONArray("labels").let { l -> (0 until l.length()).map { i -> l.get(i).let { (it as? JSONObject)?.getString("_id") ?: it.toString() } } }.single())
    }

    /**
     * The message view of the latest AlertDialog. The cast fails if no AlertDialog has been shown,
     * and the !! fails if it has no message view.
     */
    private fun shownError() = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun aQuickLabelNeedsANameAndAColourAndShowsTheServersError() {
        val sheet = addTransactionSheet("Cash")
        // "Trip" is posted after the sheet is open, so the later "trip" save clashes with it on
        // the server.
        api("POST", "label", JSONObject(mapOf("title" to "Trip", "color" to "#FF0000")), token)
        sheet.press(R.id.tv_payment_method)
        val picker = dashboard.await<LabelFragmentHolder>()
        picker.binding.statusText.performClick(); idle()
        var form = dashboard.await<ColorPickerDialogFragment>()
        form.binding.saveButton.performClick(); idle()
        // An empty save shows label_name_is_required as the input's hint.
        assertEquals(form.getString(R.string.label_name_is_required), form.binding.labelInput.hint.toString())
        form.binding.labelInput.setText("trip")
        waitFor("a colour row") { form.binding.colorList.rows(); form.binding.colorList.findViewHolderForAdapterPosition(0) }.itemView.performClick(); idle()
        form.binding.saveButton.performClick()
        // runCatching covers polls made before any AlertDialog exists. Unlike the settings label
        // form, this error is shown in a dialog instead of a toast.
        waitFor("the server's message") { runCatching { shownError() }.getOrNull()?.takeIf { it == "Label already exists" } }
        form.binding.closeIcon.performClick(); idle()
        picker.binding.statusText.performClick(); idle()
        // The wait needs a different instance (!==) that already has a view, so the test is not
        // handed the form it just closed.
        form = waitFor("a new form") { dashboard.find<ColorPickerDialogFragment>()?.takeIf { it !== form && it.view != null } }
        form.binding.labelInput.setText("Bills")
        form.binding.saveButton.performClick(); idle()
        // A name without a colour is refused with color_is_required, and the server still holds
        // only "Trip".
        assertEquals(form.getString(R.string.color_is_required), shownError())
        assertEquals(1, labels().length())
    }
}
