/*
 * Runs the dashboard's transaction flows end to end. Each test registers a user, seeds a USD
 * account Wallet and other data over HTTP with api(), signs in through the screens, then drives
 * the add sheet, its pickers, the transactions tab and its filter sheet by tapping views. Results
 * are checked by reading transactions back from the server, by texts on screen and by the dialogs
 * Robolectric records. tap() finds a view by its text and clicks the nearest clickable ancestor or
 * the row's check box, while find() waits for the last added fragment of a type, so pickers opened
 * from the sheet are driven as fragments of their own. token and walletId are set by dashboard(),
 * which every test calls first.
 */
package jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.account.ui.AccountListFragment
import app.calendar.CalendarDialogFragment
import app.calendar.PaymentTypePickerDialog
import app.calendar.StatusPickerDialog
import app.calendar.WarrantyPickerDialog
import app.category.CategoryListFragment
import app.payee.ui2.PayeeListFragment
import app.ui.dialogs.LabelFragmentHolder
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
import org.robolectric.shadows.ShadowDialog

/** A screen that holds the whole filter sheet: its tab list, panels and lists stand one under another. */
private const val FILTER_SCREEN = "h2000dp"
private const val ADD_BUTTON = 2131362436 // the dashboard's imgAddTransaction
/**
 * The currency id: the bytes of USD read as a number, written as 24 hex digits with leading zeros.
 */
private val USD = String.format("%024x", java.math.BigInteger(1, "USD".toByteArray()))

class TransactionJobsTest : JobTest() {
    private lateinit var token: String
    private lateinit var walletId: String

    // Here the balance is given: dashboard() gives Wallet 100 and every extra account 0.
    private fun account(title: String, balance: Int): String = api("POST", "account", JSONObject(mapOf("title" to title,
        "balance" to balance, "accountType" to "6687755c44fc8cbae596ab0a", "currency" to USD, "color" to "#FD6565")), token)
        .getJSONObject("data").getString("_id")

    /** A user with a USD account "Wallet" (and [more]), signed in through the screens; returns the dashboard. */
    private fun dashboard(vararg more: String, before: () -> Unit = {}): DashboardActivity {
        token = registeredUser()
        walletId = account("Wallet", 100)
        more.forEach { account(it, 0) }
        // before() runs after the accounts exist and before sign-in, so the data it makes is on
        // the server when the app starts.
        before()
        val dash = emailSignIn() as DashboardActivity
        // Waits until some stored preference value mentions Wallet, so the app holds its accounts
        // before a test opens the sheet.
        waitFor("the accounts stored") { app.getSharedPreferences("app_preferences_wallet_sync_expense_tracker", 0).all.values.any { "$it".contains("Wallet") } }
        return dash
    }

    // Lists a view and then all its descendants depth first, in child order; a view that is not a
    // ViewGroup gives just itself.
    private fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    // Waits until a fragment of type F is added and has a view, and returns the last one listed;
    // the reified F serves both the type filter and the wait's name.
    private inline fun <reified F : Fragment> FragmentActivity.find(): F = waitFor(F::class.java.simpleName) {
        all(supportFragmentManager).filterIsInstance<F>().lastOrNull { it.isAdded && it.view != null }
    }

    // performClick returns false when the view has no click listener; check() turns that into a
    // failure, and idle() then runs the work the click posted.
    private fun Fragment.click(id: Int) { check(requireView().findViewById<View>(id).performClick()); idle() }

    /** Taps the view showing [text] (or its first clickable parent) under the view that [root] gives. */
    private fun tap(text: String, root: () -> View) {
        // A timeout is rethrown with every text under the root, so a failing test shows what the
        // screen held instead.
        val label = try { waitFor("'$text'") { findText(root(), text, false) } } catch (e: AssertionError) { throw AssertionError("no '$text' in ${texts(root())}") }
        // A choice list listens on the check box beside the label instead.
        val v = generateSequence(label) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
            ?: (label.parent as ViewGroup).let { row -> (0 until row.childCount).map(row::getChildAt).first { it is android.widget.CompoundButton } }
        // v is the label's first ancestor with a click listener, the label itself included;
        // failing that, the first CompoundButton among the label's siblings, and a row without one
        // throws NoSuchElementException.
        check(v.performClick()); idle()
    }

    /** Taps the view showing [text] (or its first clickable parent) in this fragment (in its view [within]). */
    private fun Fragment.tap(text: String, within: Int = 0) =
        tap(text) { if (within == 0) requireView() else requireView().findViewById(within) }

    /** In the category picker, opens the head category's row and picks one of its sub-categories. */
    private fun DashboardActivity.pickCategory(head: String, sub: String) = find<CategoryListFragment>().run {
        // The head row is the parent of the head title's text; its price view opens the head's
        // sub-categories, which are then tapped inside sub_recycler.
        val row = waitFor("the head $head") { findText(requireView().findViewById(R.id.head_recycler), head, false) }.parent as View
        check(row.findViewById<View>(R.id.price).performClick()); idle()
        tap(sub, within = R.id.sub_recycler)
    }

    private fun DashboardActivity.openSheet(): BottomSheetAddTransactionNew {
        // The add button is awaited before the click, since click() needs it in the layout.
        waitFor("the add button") { findViewById<View>(ADD_BUTTON) }
        click(ADD_BUTTON)
        // The sheet is a fragment of the dashboard, found once it has a view.
        return find()
    }

    /** The add sheet with 8 typed on its keypad and Groceries picked, ready to save. */
    private fun DashboardActivity.groceriesFor8(): BottomSheetAddTransactionNew = openSheet().also { sheet ->
        sheet.tap("8")
        // The 8 is typed on the sheet's keypad by its label text; tv_category then opens the
        // category picker.
        sheet.click(R.id.tv_category)
        pickCategory("Food & Drinks", "Groceries")
    }

    // Flattens each head category's categories array and takes the first sub-category with the
    // exact title; a missing title throws.
    private fun categoryId(title: String): String = api("GET", "category", null, token).getJSONArray("data").let { heads ->
        (0 until heads.length()).flatMap { h -> heads.getJSONObject(h).getJSONArray("categories").let { l -> (0 until l.length()).map { l.getJSONObject(it) } } }
    }.first { it.getString("title") == title }.getString("_id")

    // The records come grouped, each entry holding a transaction array, and those arrays are
    // flattened in order. Only page 1 with limit 50 is asked for.
    private fun transactions(): List<JSONObject> = api("GET", "transaction?page=1&limit=50", null, token).getJSONArray("data")
        .let { days -> (0 until days.length()).flatMap { d -> days.getJSONObject(d).getJSONArray("transaction").let { l -> (0 until l.length()).map { l.getJSONObject(it) } } } }

    @Test
    fun anExpenseTypedOnTheKeypadIsSavedWithItsCategoryAndAccount() {
        val dash = dashboard()
        val sheet = dash.openSheet()
        // Keypad taps 1, 2 and 5 build the amount digit by digit: 125.
        listOf("1", "2", "5").forEach { sheet.tap(it) }
        sheet.click(R.id.tv_category)
        dash.pickCategory("Food & Drinks", "Groceries")
        sheet.click(R.id.btn_save)
        val saved = waitFor("the saved transaction") { transactions().singleOrNull() }
        assertEquals(125, saved.getInt("amount"))
        assertEquals("EXPENSE", saved.getString("type"))
        assertEquals("Groceries", saved.getJSONObject("category").getString("title"))
        assertEquals("Wallet", saved.getJSONObject("account").getString("title"))
        // A successful save closes the sheet.
        waitFor("the sheet closed") { !sheet.isAdded }
    }

    @Test
    fun aMostUsedCategoryTappedInThePickerIsSavedWithTheRecord() {
        val dash = dashboard()
        // A Taxi record is made first, so the picker has a Taxi use to show in its most-used list.
        expense(20, "Taxi")
        val sheet = dash.openSheet()
        listOf("3", "5").forEach { sheet.tap(it) }
        sheet.click(R.id.tv_category)
        dash.find<CategoryListFragment>().tap("Taxi", within = R.id.most_used_recycler)
        waitFor("the picked category") { sheet.requireView().findViewById<TextView>(R.id.tv_category).text.toString().takeIf { it == "Taxi" } }
        sheet.click(R.id.btn_save)
        // The earlier Taxi record of 20 is also stored, so the new one is found by its amount 35
        // instead of with singleOrNull.
        val saved = waitFor("the saved transaction") { transactions().firstOrNull { it.getInt("amount") == 35 } }
        assertEquals("Taxi", saved.getJSONObject("category").getString("title"))
    }

    @Test
    fun aTransferGoesFromTheFirstAccountToThePickedOne() {
        val dash = dashboard("Savings")
        val sheet = dash.openSheet()
        // tv_transfer switches the sheet to a transfer before the amount; layout_to_account then
        // opens the account list for the target.
        sheet.click(R.id.tv_transfer)
        listOf("4", "0").forEach { sheet.tap(it) }
        sheet.click(R.id.layout_to_account)
        dash.find<AccountListFragment>().tap("Savings")
        // The transfer is saved with a category too, picked as for an expense.
        sheet.click(R.id.tv_category)
        dash.pickCategory("Food & Drinks", "Groceries")
        sheet.click(R.id.btn_save)
        val saved = waitFor("the saved transfer") { transactions().singleOrNull() }
        assertEquals("TRANSFER", saved.getString("type"))
        assertEquals(40, saved.getInt("amount"))
        // The source is Wallet, the first account, though only the target was picked.
        assertEquals("Wallet", saved.getJSONObject("account").getString("title"))
        assertEquals("Savings", saved.getJSONObject("to").getString("title"))
    }

    @Test
    fun aTemplatePickedInTheSheetFillsTheNewTransaction() {
        val dash = dashboard()
        // The template is made over HTTP after sign-in and before the sheet opens.
        api("POST", "template", JSONObject(mapOf("title" to "Lunch", "category" to categoryId("Restaurant"), "amount" to 18,
            "type" to "EXPENSE", "account" to walletId, "currency" to USD, "paymentType" to "CASH", "labels" to listOf<String>())), token)
        val sheet = dash.openSheet()
        // On this sheet tv_location opens the template list; picking Lunch fills amount and
        // category, so the save needs no keypad or picker.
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
        // With neither amount nor category the first save stops at the amount: a dialog shows
        // label_amount_required.
        sheet.click(R.id.btn_save)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(sheet.getString(R.string.label_amount_required)))
        dialog.dismiss()
        sheet.tap("7")
        sheet.click(R.id.btn_save)
        // The category is flagged in red and nothing is sent.
        assertEquals(sheet.getString(R.string.label_account), sheet.requireView().findViewById<TextView>(R.id.tv_category).hint)
        // idle lets any request the save might have queued finish before the server is asked.
        idle()
        assertEquals(0, transactions().size)
        assertEquals(true, sheet.isAdded)
        // With the category picked, an amount with cents is refused as no whole amount.
        sheet.click(R.id.tv_category)
        dash.pickCategory("Food & Drinks", "Groceries")
        // The text is set on edtAmount directly instead of through the keypad.
        sheet.binding.edtAmount.setText("12.50")
        sheet.click(R.id.btn_save)
        assertEquals(0, transactions().size)
        assertEquals(true, sheet.isAdded)
    }

    // Posts a record straight to the server: type EXPENSE, walletId, the current time and no
    // labels unless given; the date goes as Instant.toString, an ISO-8601 UTC string.
    private fun expense(amount: Int, category: String, type: String = "EXPENSE", account: String = walletId,
                        date: java.time.Instant = java.time.Instant.now(), labels: List<String> = listOf()) =
        api("POST", "transaction", JSONObject(mapOf("type" to type, "amount" to amount, "account" to account, "date" to "$date",
            "category" to categoryId(category), "currency" to USD, "paymentType" to "CASH", "labels" to labels)), token)

    private fun DashboardActivity.transactionsTab(): FragmentViewAllTransaction {
        // Setting selectedItemId runs the navigation listener as a tap on the Transactions item
        // would; find() then waits for the list fragment.
        view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.bottom_transaction; idle()
        return find()
    }

    @Test
    fun theTransactionsTabListsEveryRecordOnceWithTheTotals() {
        val dash = dashboard()
        expense(300, "Salary", "INCOME")
        // The expense is added through the sheet: the tab then lists it once.
        val sheet = dash.openSheet()
        listOf("1", "2", "5").forEach { sheet.tap(it) }
        sheet.click(R.id.tv_category)
        dash.pickCategory("Food & Drinks", "Groceries")
        sheet.click(R.id.btn_save)
        waitFor("the sheet closed") { !sheet.isAdded }
        val list = dash.transactionsTab()
        // Waits until both records are listed; the idle() after it lets any later reload of the
        // list land before the rows are counted.
        waitFor("both rows") { texts(list.requireView()).let { "Groceries" in it && "Salary" in it } }
        idle()
        // Filtering the texts to the two titles and sorting them gives exactly one of each only if
        // neither row is shown twice.
        assertEquals(listOf("Groceries", "Salary"), texts(list.requireView()).filter { it == "Groceries" || it == "Salary" }.sorted())
        assertTrue(texts(list.requireView()).contains("- $ 125"))
        // The total is income minus expense: 300 - 125 = 175.
        assertEquals("$ 175", list.requireBinding().totalText.text.toString())
    }

    @Test
    fun aTappedRowOpensInTheSheetAndIsSavedInPlace() {
        val dash = dashboard()
        expense(125, "Groceries")
        // Tapping the row opens the add sheet in its details mode, shown by the
        // transaction_details title.
        dash.transactionsTab().tap("Groceries")
        val sheet = dash.find<BottomSheetAddTransactionNew>()
        assertEquals(sheet.getString(R.string.transaction_details), sheet.requireView().findViewById<TextView>(R.id.title_text).text.toString())
        // The keypad appends digits to the loaded amount: 125 with a 0 becomes 1250.
        sheet.tap("0")
        sheet.click(R.id.btn_save)
        // The wait ends only when the single record's amount has changed from 125.
        val saved = waitFor("the edited amount") { transactions().singleOrNull()?.takeIf { it.getInt("amount") != 125 } }
        assertEquals(1250, saved.getInt("amount"))
        assertEquals("Groceries", saved.getJSONObject("category").getString("title"))
    }

    @Test
    fun aRecordOpenedInTheSheetIsDeletedAfterTheConfirmation() {
        val dash = dashboard()
        expense(125, "Groceries")
        val list = dash.transactionsTab()
        list.tap("Groceries")
        // Delete is a text on the details sheet; the confirmation is an AppCompat AlertDialog
        // whose positive button deletes.
        dash.find<BottomSheetAddTransactionNew>().tap("Delete")
        val confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        waitFor("the record deleted") { transactions().isEmpty().takeIf { it } }
        // The list must fall back to its empty view once the only record is gone.
        waitFor("the empty list") { list.requireBinding().emptyView?.isShown?.takeIf { it } }
    }

    @Test
    fun aLongPressedRowIsDeletedAfterTheConfirmation() {
        val dash = dashboard()
        expense(125, "Groceries")
        val list = dash.transactionsTab()
        var row: View? = waitFor("the row") { findText(list.requireView(), "Groceries", false) }
        // The title text is not long-clickable itself; the loop climbs its parents to the row that
        // is, and the !! fails the test if none is.
        while (row != null && !row.isLongClickable) row = row.parent as? View
        check(row!!.performLongClick()); idle()
        val details = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // A long press shows a details dialog first; its tvAction leads to the same delete
        // confirmation as the sheet.
        check(details.findViewById<View>(R.id.tvAction).performClick()); idle()
        val confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        waitFor("the record deleted") { transactions().isEmpty().takeIf { it } }
        waitFor("the empty list") { list.requireBinding().emptyView?.isShown?.takeIf { it } }
    }

    @Test
    fun anIncomeIsSavedWithEveryFieldPickedInTheSheet() {
        // Payee and label exist before sign-in: the app loads its lists when it starts.
        val dash = dashboard {
            api("POST", "payee", JSONObject(mapOf("name" to "ACME")), token)
            api("POST", "label", JSONObject(mapOf("title" to "Work", "color" to "#4CAF50")), token)
        }
        val sheet = dash.openSheet()
        // tv_income switches the sheet to an income before the amount 300 is typed.
        sheet.click(R.id.tv_income)
        listOf("3", "0", "0").forEach { sheet.tap(it) }
        sheet.click(R.id.tv_category)
        dash.pickCategory("Income", "Salary")
        sheet.click(R.id.tv_payee) // the status row
        dash.find<StatusPickerDialog>().tap("RECONCILED")
        sheet.click(R.id.tv_tag) // the warranty row
        dash.find<WarrantyPickerDialog>().tap("1 Month")
        sheet.click(R.id.tv_project) // the payment type row
        dash.find<PaymentTypePickerDialog>().tap("Credit Card")
        sheet.click(R.id.tv_status) // the payee row
        // If ACME is not shown, the block given here backs out of the payee list with its back
        // button and opens the payee row again.
        reopenUnlessShown("ACME", { findText(dash.find<PayeeListFragment>().requireView(), "ACME") }) {
            dash.find<PayeeListFragment>().binding.backButton.performClick(); idle()
            sheet.click(R.id.tv_status)
        }
        dash.find<PayeeListFragment>().tap("ACME")
        sheet.click(R.id.tv_payment_method) // the labels row
        dash.find<LabelFragmentHolder>().run { tap("Work"); click(R.id.retry_button) }
        sheet.requireView().findViewById<android.widget.EditText>(R.id.et_note).setText("Bonus")
        sheet.click(R.id.tv_date_time)
        dash.find<CalendarDialogFragment>().run {
            // The 1st of the month, tapped through the month view's accessibility actions (a virtual view a day).
            val month = waitFor("the month") { all(requireView()).firstOrNull { it.javaClass.simpleName == "SimpleMonthView" } }
            // Virtual view id 1 is the first day; performAction returns false when the click is
            // not handled, which check() turns into a failure.
            check(month.accessibilityNodeProvider.performAction(1, android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK, null))
            click(R.id.calendar_panel)
        }
        sheet.click(R.id.btn_save)
        val saved = waitFor("the saved income") { transactions().singleOrNull() }
        // The stored instant is turned into a day of the month in the system time zone before the
        // compare.
        val day = java.time.Instant.parse(saved.getString("date")).atZone(java.time.ZoneId.systemDefault()).dayOfMonth
        // All ten fields are compared as one list of strings, so a failure shows every value at
        // once; the amount is read with getString, giving "300".
        assertEquals(listOf("INCOME", "300", "Salary", "RECONCILED", "1 Month", "CREDIT_CARD", "ACME", "Bonus", "Work", "1"), listOf(
            saved.getString("type"), saved.getString("amount"), saved.getJSONObject("category").getString("title"),
            saved.getString("status"), saved.getString("warranty"), saved.getString("paymentType"),
            saved.getJSONObject("payee").getString("name"), saved.getString("note"), saved.getJSONArray("labels").getJSONObject(0).getString("title"), "$day"))
    }

    @Test
    fun aSaveWithoutANetworkShowsTheNetworkErrorAndSendsNothing() {
        val sheet = dashboard().groceriesFor8()
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)
        // A fresh ShadowNetworkCapabilities instance carries no capabilities, so the active
        // network is reported as having none.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance())
        sheet.click(R.id.btn_save)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(sheet.getString(R.string.error_network)))
        // idle lets any queued work finish before the server is asked whether a record arrived.
        idle()
        assertEquals(0, transactions().size)
    }

    @Test
    fun aSaveThatCannotReachTheServerShowsTheErrorAndKeepsTheSheet() {
        val sheet = dashboard().groceriesFor8()
        // Stopping the backend makes the save fail to connect; the sheet must stay added while a
        // shown dialog carries a text with 8089.
        backend.BackendServer.stop()
        sheet.click(R.id.btn_save)
        // ShadowDialog.getShownDialogs keeps every dialog shown so far; lastOrNull with isShowing
        // picks one still on screen.
        waitFor("the error") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && texts(it.window!!.decorView).any { t -> "8089" in t } } }
        assertTrue(sheet.isAdded)
    }

    @Test
    fun anAmountTypedOnTheKeyboardKeepsItsDigitsInOrder() {
        val field = dashboard().openSheet().requireView().findViewById<android.widget.EditText>(R.id.tv_amount)
        "42".forEach { field.text.insert(maxOf(field.selectionStart, 0), it.toString()) }
        // The field keeps its leading minus, and the digits stay in typed order: 4 then 2.
        assertEquals("-42", field.text.toString())
    }

    @Test
    fun aPickedReceiptIsUploadedAndSavedWithTheTransaction() {
        val dash = dashboard()
        val sheet = dash.openSheet()
        sheet.tap("9")
        sheet.click(R.id.tv_category)
        dash.pickCategory("Food & Drinks", "Groceries")
        val image = android.net.Uri.parse("content://com.android.providers.media.photopicker/media/1")
        // The picker's content URI is backed by an 8x8 PNG, so the app can read an image when the
        // result arrives.
        shadowOf(app.contentResolver).registerInputStream(image, java.io.ByteArrayOutputStream().apply(::png).toByteArray().inputStream())
        sheet.click(R.id.iv_attachment)
        // The attachment click starts an activity for result; its intent is answered with
        // RESULT_OK and the image URI as data.
        val pick = shadowOf(dash).nextStartedActivityForResult
        shadowOf(dash).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(image))
        // idle() inside the wait runs the upload's callbacks; the sheet's reference becomes an
        // http URL once the upload has answered.
        waitFor("the uploaded receipt") { idle(); sheet.reference.takeIf { it.startsWith("http") } }
        assertEquals("1", sheet.requireView().findViewById<TextView>(R.id.photo_count).text.toString())
        sheet.click(R.id.btn_save)
        val saved = waitFor("the saved transaction") { transactions().singleOrNull() }
        assertEquals(sheet.reference, saved.getString("photo"))
    }

    // An 8x8 ARGB bitmap written as PNG; the quality 100 does not matter for PNG, which is
    // lossless.
    private fun png(out: java.io.OutputStream) {
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out)
    }

    @Test
    @org.robolectric.annotation.Config(shadows = [FdImageDecoder::class])
    fun theCaptureActionUploadsTheCameraPhoto() {
        val dash = dashboard()
        val sheet = dash.openSheet()
        // A ResolveInfo for IMAGE_CAPTURE puts an activity matching the capture intent into the
        // package manager.
        shadowOf(app.packageManager).addResolveInfoForIntent(android.content.Intent("android.media.action.IMAGE_CAPTURE"),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        // On this sheet tv_reference starts the capture action.
        sheet.click(R.id.tv_reference)
        val shot = shadowOf(dash).nextStartedActivityForResult
        // The photo is written to the URI the app passed under "output", the
        // MediaStore.EXTRA_OUTPUT key; the result then carries no data, as a camera's does.
        app.contentResolver.openOutputStream(shot.intent.getParcelableExtra<android.net.Uri>("output")!!)!!.use(::png)
        shadowOf(dash).receiveResult(shot.intent, android.app.Activity.RESULT_OK, null)
        waitFor("the uploaded photo") { idle(); sheet.reference.takeIf { it.startsWith("http") } }
        assertEquals("1", sheet.requireView().findViewById<TextView>(R.id.photo_count).text.toString())
    }

    @Test
    fun theSheetsScanOpensTheCaptureDialog() {
        val sheet = dashboard().openSheet()
        sheet.click(R.id.delete_button)
        // The scan dialog must hold exactly these three texts, in this order.
        assertEquals(listOf("Scan QR code", "Scan receipt", "Cancel"), texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "h200dp") // a first page taller than the screen
    fun scrollingToTheEndOfTheListLoadsTheNextPage() {
        val dash = dashboard()
        // Twelve records of 10 to 21; their sum is the total checked at the end.
        repeat(12) { expense(10 + it, "Groceries") }
        val list = dash.transactionsTab()
        // The first page lists ten rows; the other two come only with the next page.
        waitFor("the first page") { texts(list.requireView()).count { it == "Groceries" } == 10 }
        val scroll = list.requireBinding().nsvTotal
        // Scrolling nsvTotal to the bottom of its content is what asks for the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).bottom); idle()
        waitFor("the second page") { texts(list.requireView()).count { it == "Groceries" } == 12 }
        // 10 + 11 + ... + 21 = 186, shown negative as every record is an expense.
        assertEquals("- $ 186", list.requireBinding().totalText.text.toString())
    }

    /** Opens the list's filter sheet on its [tab]; returns the sheet's view. */
    private fun FragmentViewAllTransaction.openFilter(tab: String): View {
        // The wait lasts until labelFilterAdapter is set, before ivStats opens the filter sheet.
        waitFor("the filter options") { labelFilterAdapter }
        check(requireBinding().ivStats.performClick()); idle()
        // The tab is tapped by its text inside the filter sheet's root; filterSheetBinding must be
        // set by then or the !! fails.
        tap(tab) { filterSheetBinding!!.root }
        return filterSheetBinding!!.root
    }

    private fun FragmentViewAllTransaction.applyFilter(shown: String, hidden: String) {
        check(filterSheetBinding!!.root.findViewById<View>(R.id.apply_button).performClick())
        // The wait ends only when the kept title is shown and the other one is gone.
        waitFor("only $shown") { texts(requireView()).let { shown in it && hidden !in it } }
    }

    @Test @org.robolectric.annotation.Config(qualifiers = FILTER_SCREEN)
    fun theAccountFilterSearchesItsListAndKeepsTheTickedAccountsRows() {
        val dash = dashboard()
        // Savings is made after sign-in and gets the Taxi record.
        val savings = account("Savings", 0)
        expense(125, "Groceries")
        expense(40, "Taxi", account = savings)
        val list = dash.transactionsTab()
        val sheet = list.openFilter("Accounts")
        // The search text "sav" must leave Wallet out of the account list before Savings is
        // ticked.
        list.filterSheetBinding!!.accountSearch.input.setText("sav"); idle()
        assertEquals(null, findText(sheet, "Wallet", false))
        tap("Savings") { sheet }
        list.applyFilter("Taxi", hidden = "Groceries")
    }

    @Test @org.robolectric.annotation.Config(qualifiers = FILTER_SCREEN)
    fun theCategoryFilterKeepsTheTickedSubCategory() {
        val dash = dashboard()
        expense(125, "Groceries")
        expense(40, "Taxi")
        val list = dash.transactionsTab()
        val sheet = list.openFilter("Categories")
        tap("Food & Drinks") { sheet }
        tap("Groceries") { sheet }
        userPause()
        val row = findText(sheet, "Groceries")!!.parent as ViewGroup
        // The row holding the Groceries text must have exactly one check box, and it must be
        // ticked.
        assertTrue("the tapped row shows its tick", (0 until row.childCount).map(row::getChildAt).filterIsInstance<android.widget.CompoundButton>().single().isChecked)
        list.applyFilter("Groceries", hidden = "Taxi")
    }

    @Test @org.robolectric.annotation.Config(qualifiers = FILTER_SCREEN)
    fun theCategoriesPanelsSearchFieldNarrowsItsHeadCategories() {
        val dash = dashboard()
        expense(125, "Groceries")
        expense(40, "Taxi")
        val list = dash.transactionsTab()
        val sheet = list.openFilter("Categories")
        val search = list.filterSheetBinding!!.categorySearch.input
        assertTrue("the Categories panel shows its search field", search.isShown)
        search.setText("food"); idle()
        // Searching "food" must hide the Transportation head category while Food & Drinks stays
        // tappable.
        assertEquals(null, findText(sheet, "Transportation", false))
        tap("Food & Drinks") { sheet }
        tap("Groceries") { sheet }
        list.applyFilter("Groceries", hidden = "Taxi")
    }

    @Test @org.robolectric.annotation.Config(qualifiers = FILTER_SCREEN)
    fun theLabelFilterKeepsTheLabelledRows() {
        val dash = dashboard()
        // The label id from the response is attached to the Groceries record only.
        val work = api("POST", "label", JSONObject(mapOf("title" to "Work", "color" to "#4CAF50")), token).getJSONObject("data").getString("_id")
        expense(125, "Groceries", labels = listOf(work))
        expense(40, "Taxi")
        val list = dash.transactionsTab()
        val sheet = list.openFilter("Labels")
        tap("Work") { sheet }
        list.applyFilter("Groceries", hidden = "Taxi")
    }

    @Test @org.robolectric.annotation.Config(qualifiers = FILTER_SCREEN)
    fun theTypeFilterKeepsTheIncome() {
        val dash = dashboard()
        expense(125, "Groceries")
        expense(300, "Salary", "INCOME")
        val list = dash.transactionsTab()
        val sheet = list.openFilter("Type")
        tap("INCOME") { sheet }
        list.applyFilter("Salary", hidden = "Groceries")
        // With only the income kept, the total is 300.
        assertEquals("$ 300", list.requireBinding().totalText.text.toString())
    }

    @Test @org.robolectric.annotation.Config(qualifiers = FILTER_SCREEN)
    fun theSortTabsDateRangeKeepsTheRecentRows() {
        val dash = dashboard()
        expense(125, "Groceries")
        // Taxi is dated 60 days back, outside the 30 Days range.
        expense(40, "Taxi", date = java.time.Instant.now().minus(java.time.Duration.ofDays(60)))
        val list = dash.transactionsTab()
        val sheet = list.openFilter("Sort")
        tap("30 Days") { sheet }
        list.applyFilter("Groceries", hidden = "Taxi")
    }
}

/**
 * Robolectric's ImageDecoder (legacy graphics) decodes streams, byte arrays and assets, but not a file descriptor,
 * the path that a content provider's file takes (the camera's output through the app's FileProvider): this reads
 * the descriptor's bytes and decodes them as Robolectric decodes a byte array.
 */
@org.robolectric.annotation.Implements(android.graphics.ImageDecoder::class, isInAndroidSdk = false, minSdk = 28)
class FdImageDecoder : org.robolectric.shadows.ShadowImageDecoder() {
    companion object {
        @JvmStatic @org.robolectric.annotation.Implementation
        fun nCreate(fd: java.io.FileDescriptor, length: Long, preferAnimation: Boolean, src: android.graphics.ImageDecoder.Source): android.graphics.ImageDecoder {
            // Reads the descriptor from its current position to the end.
            val bytes = java.io.FileInputStream(fd).readBytes()
            // The byte-array overload of the native nCreate is called by reflection with offset 0
            // and the whole length, passing preferAnimation and the source through unchanged.
            return org.robolectric.util.ReflectionHelpers.callStaticMethod(android.graphics.ImageDecoder::class.java, "nCreate",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(ByteArray::class.java, bytes),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, 0),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, bytes.size),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, preferAnimation),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.graphics.ImageDecoder.Source::class.java, src))
        }
    }
}

