package jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.account.ui.AccountListFragment
import app.category.CategoryListFragment
import app.ui.transaction.TemplateListFragment
import com.pellemex.expensemanager.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pellemex.expensemanager.dashboard.transaction.fragment.BottomSheetAddTransactionNew
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentViewAllTransaction
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

private const val ADD_BUTTON = 2131362436 // the dashboard's imgAddTransaction
private val USD = String.format("%024x", java.math.BigInteger(1, "USD".toByteArray()))

class TransactionJobsTest : JobTest() {
    private lateinit var token: String
    private lateinit var walletId: String

    private fun account(title: String, balance: Int): String = api("POST", "account", JSONObject(mapOf("title" to title,
        "balance" to balance, "accountType" to "6687755c44fc8cbae596ab0a", "currency" to USD, "color" to "#FD6565")), token)
        .getJSONObject("data").getString("_id")

    /** A user with a USD account "Wallet" (and [more]), signed in through the screens; returns the dashboard. */
    private fun dashboard(vararg more: String): DashboardActivity {
        token = registeredUser()
        walletId = account("Wallet", 100)
        more.forEach { account(it, 0) }
        val start = launch()
        start.click(R.id.email_login_button)
        val login = follow(start)
        login.type(R.id.edtEmailAddress, "ann@example.com")
        login.type(R.id.edtPassword, "secret1")
        login.click(R.id.primaryButton)
        waitFor("the dashboard") { shadowOf(login).peekNextStartedActivity() }
        val dash = follow(login) as DashboardActivity
        waitFor("the accounts stored") { app.getSharedPreferences("app_preferences_wallet_sync_expense_tracker", 0).all.values.any { "$it".contains("Wallet") } }
        return dash
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private inline fun <reified F : Fragment> FragmentActivity.find(): F = waitFor(F::class.java.simpleName) {
        all(supportFragmentManager).filterIsInstance<F>().lastOrNull { it.isAdded && it.view != null }
    }

    private fun Fragment.click(id: Int) { check(requireView().findViewById<View>(id).performClick()); idle() }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the view showing [text] (or its first clickable parent) in this fragment (in its view [within]). */
    private fun Fragment.tap(text: String, within: Int = 0) {
        var v: View? = waitFor("'$text' in ${javaClass.simpleName}") {
            find(if (within == 0) requireView() else requireView().findViewById(within), text) }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        check(v!!.performClick()); idle()
    }

    /** In the category picker, opens the head category's row and picks one of its sub-categories. */
    private fun DashboardActivity.pickCategory(head: String, sub: String) = find<CategoryListFragment>().run {
        val row = waitFor("the head $head") { find(requireView().findViewById(R.id.head_recycler), head) }.parent as View
        check(row.findViewById<View>(R.id.price).performClick()); idle()
        tap(sub, within = R.id.sub_recycler)
    }

    private fun DashboardActivity.openSheet(): BottomSheetAddTransactionNew {
        waitFor("the add button") { findViewById<View>(ADD_BUTTON) }
        click(ADD_BUTTON)
        return find()
    }

    private fun categoryId(title: String): String = api("GET", "category", null, token).getJSONArray("data").let { heads ->
        (0 until heads.length()).flatMap { h -> heads.getJSONObject(h).getJSONArray("categories").let { l -> (0 until l.length()).map { l.getJSONObject(it) } } }
    }.first { it.getString("title") == title }.getString("_id")

    private fun transactions(): List<JSONObject> = api("GET", "transaction?page=1&limit=50", null, token).getJSONArray("data")
        .let { days -> (0 until days.length()).flatMap { d -> days.getJSONObject(d).getJSONArray("transaction").let { l -> (0 until l.length()).map { l.getJSONObject(it) } } } }

    @Test
    fun anExpenseTypedOnTheKeypadIsSavedWithItsCategoryAndAccount() {
        val dash = dashboard()
        val sheet = dash.openSheet()
        listOf("1", "2", "5").forEach { sheet.tap(it) }
        sheet.click(R.id.tv_category)
        dash.pickCategory("Food & Drinks", "Groceries")
        sheet.click(R.id.btn_save)
        val saved = waitFor("the saved transaction") { transactions().singleOrNull() }
        assertEquals(125, saved.getInt("amount"))
        assertEquals("EXPENSE", saved.getString("type"))
        assertEquals("Groceries", saved.getJSONObject("category").getString("title"))
        assertEquals("Wallet", saved.getJSONObject("account").getString("title"))
        waitFor("the sheet closed") { !sheet.isAdded }
    }

    @Test
    fun aTransferGoesFromTheFirstAccountToThePickedOne() {
        val dash = dashboard("Savings")
        val sheet = dash.openSheet()
        sheet.click(R.id.tv_transfer)
        listOf("4", "0").forEach { sheet.tap(it) }
        sheet.click(R.id.layout_to_account)
        dash.find<AccountListFragment>().tap("Savings")
        sheet.click(R.id.tv_category)
        dash.pickCategory("Food & Drinks", "Groceries")
        sheet.click(R.id.btn_save)
        val saved = waitFor("the saved transfer") { transactions().singleOrNull() }
        assertEquals("TRANSFER", saved.getString("type"))
        assertEquals(40, saved.getInt("amount"))
        assertEquals("Wallet", saved.getJSONObject("account").getString("title"))
        assertEquals("Savings", saved.getJSONObject("to").getString("title"))
    }

    @Test
    fun aTemplatePickedInTheSheetFillsTheNewTransaction() {
        val dash = dashboard()
        api("POST", "template", JSONObject(mapOf("title" to "Lunch", "category" to categoryId("Restaurant"), "amount" to 18,
            "type" to "EXPENSE", "account" to walletId, "currency" to USD, "paymentType" to "CASH", "labels" to listOf<String>())), token)
        val sheet = dash.openSheet()
        sheet.click(R.id.tv_location)
        dash.find<TemplateListFragment>().tap("Lunch")
        sheet.click(R.id.btn_save)
        val saved = waitFor("the saved transaction") { transactions().singleOrNull() }
        assertEquals(18, saved.getInt("amount"))
        assertEquals("Restaurant", saved.getJSONObject("category").getString("title"))
    }

    @Test
    fun aSaveWithoutAmountOrCategorySendsNothing() {
        val dash = dashboard()
        val sheet = dash.openSheet()
        sheet.click(R.id.btn_save)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(sheet.getString(R.string.label_amount_required)))
        dialog.dismiss()
        sheet.tap("7")
        sheet.click(R.id.btn_save)
        // The category is flagged in red and nothing is sent.
        assertEquals(sheet.getString(R.string.label_account), sheet.requireView().findViewById<TextView>(R.id.tv_category).hint)
        idle()
        assertEquals(0, transactions().size)
        assertEquals(true, sheet.isAdded)
    }

    private fun expense(amount: Int, category: String, type: String = "EXPENSE") = api("POST", "transaction", JSONObject(mapOf("type" to type,
        "amount" to amount, "account" to walletId, "category" to categoryId(category), "currency" to USD, "paymentType" to "CASH")), token)

    private fun DashboardActivity.transactionsTab(): FragmentViewAllTransaction {
        view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.bottom_transaction; idle()
        return find()
    }

    @Test
    fun theTransactionsTabListsEveryRecordWithTheTotals() {
        val dash = dashboard()
        expense(125, "Groceries")
        expense(300, "Salary", "INCOME")
        val list = dash.transactionsTab()
        waitFor("both rows") { texts(list.requireView()).let { "Groceries" in it && "Salary" in it } }
        assertTrue(texts(list.requireView()).contains("- $ 125"))
        assertEquals("$ 175", list.requireBinding().totalText.text.toString())
    }

    @Test
    fun aTappedRowOpensInTheSheetAndIsSavedInPlace() {
        val dash = dashboard()
        expense(125, "Groceries")
        dash.transactionsTab().tap("Groceries")
        val sheet = dash.find<BottomSheetAddTransactionNew>()
        assertEquals(sheet.getString(R.string.transaction_details), sheet.requireView().findViewById<TextView>(R.id.title_text).text.toString())
        sheet.tap("0")
        sheet.click(R.id.btn_save)
        val saved = waitFor("the edited amount") { transactions().singleOrNull()?.takeIf { it.getInt("amount") != 125 } }
        assertEquals(1250, saved.getInt("amount"))
        assertEquals("Groceries", saved.getJSONObject("category").getString("title"))
    }

    @Test
    fun aLongPressedRowIsDeletedAfterTheConfirmation() {
        val dash = dashboard()
        expense(125, "Groceries")
        val list = dash.transactionsTab()
        var row: View? = waitFor("the row") { find(list.requireView(), "Groceries") }
        while (row != null && !row.isLongClickable) row = row.parent as? View
        check(row!!.performLongClick()); idle()
        val details = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        check(details.findViewById<View>(R.id.tvAction).performClick()); idle()
        val confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        waitFor("the record deleted") { transactions().isEmpty().takeIf { it } }
        waitFor("the empty list") { list.requireBinding().emptyView?.isShown?.takeIf { it } }
    }
}
