/*
 * Exercises group sharing, the notification inbox and alert types through the screens, with the
 * api helper both seeding data and checking what the server stored. Most tests sign in through
 * signedIn, which keeps the session token for later api checks, then reach the group list from the
 * bottom bar's More tab. Group creation needs a picture, so pickPicture registers the Gallery
 * provider and answers the started activity with a uri it serves. openedGroup and inviteBob build
 * the owner, account and invitee setup that the member tests share, and members reads the first
 * group's members back from the server.
 */
package jobs

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import com.pellemex.expensemanager.quaviRia.fragment.FragmentGroupAddMember
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.json.JSONObject
import android.widget.Spinner
import app.quaviria.listeners.GroupAddMemberFragment
import app.quaviria.dialog.BottomSheetGroupMemberPermission
import java.io.File
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.quaviRia.fragment.FragmentQuaviRia
import com.pellemex.expensemanager.settings.fragment.FragmentCategory
import com.pellemex.expensemanager.settings.fragment.FragmentSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class GroupJobsTest : JobTest() {

    /** Signs in through the screens as StartJobsTest does; returns the dashboard. */
    private var token = ""

    /**
     * Registers the address and keeps its token for the api checks, then signs in through the
     * screens; the cast fails unless sign-in lands on a FragmentActivity.
     */
    private fun signedIn(email: String = "ann@example.com"): FragmentActivity {
        token = registeredUser(email)
        return emailSignIn(email) as FragmentActivity
    }

    /** The screen that shows in the dashboard's nav host. */
    private fun FragmentActivity.screen() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /**
     * The More tab lists Group Sharing; the poll returns the group screen once it is the nav
     * host's primary fragment.
     */
    private fun FragmentActivity.openGroups(): FragmentQuaviRia {
        view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.bottom_more
        idle()
        clickText("Group Sharing")
        return waitFor("the group screen") { screen() as? FragmentQuaviRia }
    }

    /** The device's gallery: one picture, as the media store answers for the picker's uri. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(picture.path)) }
        /**
         * Any uri is typed image/png; insert, delete and update change nothing and report no rows.
         */
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, v: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        /**
         * The file is created once, when the companion is first used, and holds four fixed bytes;
         * every test reuses it.
         */
        companion object { val picture: File = File.createTempFile("group", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71)) } }
    }

    /** Answers the photo picker that [screen] opened with the gallery's picture. */
    private fun pickPicture(screen: Activity) {
        // Registers the provider under the media.test authority, which the result uri below names.
        Robolectric.setupContentProvider(Gallery::class.java, "media.test")
        // The request the screen started for a result; it is null if none was started, and the
        // next line then throws.
        val request = shadowOf(screen).nextStartedActivityForResult
        // Delivers RESULT_OK with the content uri, as a gallery picker would.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media.test/images/1")))
        idle()
    }

    /**
     * The steps are ordered: open the form, pick the image, type the name, then save.
     */
    private fun createGroup(dash: FragmentActivity, groups: FragmentQuaviRia, name: String) {
        dash.click(R.id.create_group_button)
        dash.click(R.id.group_image)
        pickPicture(dash)
        dash.type(R.id.name_input, name)
        dash.click(R.id.save_button)
        // Waits until exactly one group is listed, so this helper suits only a user with no other
        // groups.
        waitFor("the group in the list") { groups.binding.groupRecycler.adapter?.itemCount == 1 }
    }

    @Test
    fun createAGroupWithNameAndImageAndSeeItListed() {
        val dash = signedIn()
        val groups = dash.openGroups()
        // The empty layout shows before the first group exists.
        waitFor("the empty list") { groups.binding.emptyLayout.isShown }
        createGroup(dash, groups, "Family")
        idle()
        assertTrue(dash.texts().contains("Family"))
        // The server stores a path containing /files/ as the icon, so the picked picture was
        // uploaded with the group.
        val stored = api("GET", "group", token = token).getJSONArray("data").getJSONObject(0)
        assertEquals("Family", stored.getString("title"))
        assertTrue(stored.getString("icon").contains("/files/"))
        // The app counts created groups locally; at one group the create button is disabled.
        assertEquals(1, groups.preferenceStore.groupCreateCount)
        assertTrue(!groups.binding.createGroupButton.isEnabled)
    }

    @Test
    fun groupSharingOpensAfterTheCategoriesListAndCreatesAGroup() {
        val dash = signedIn()
        dash.click(R.id.bottom_more)
        // Settings is a row of the More tab, and it opens a separate activity that follow returns.
        dash.tapMoreRow("Setting")
        val s = follow(dash) as FragmentActivity
        // The third settings row opens the categories list.
        s.await<FragmentSettings>().binding.sectionRows.rowThird.performClick(); idle()
        val cats = s.await<FragmentCategory>()
        val head = api("GET", "category", token = token).getJSONArray("data").getJSONObject(0).getString("title")
        // Waits until the list's texts include the title of the first head the server returns.
        waitFor("the categories") { cats.binding.rvCategories.let { it.rows(); allTexts(it) }.takeIf { head in it } }
        s.onBackPressedDispatcher.onBackPressed(); idle()
        // Back at settings, the fourth row opens group sharing inside the settings activity.
        s.await<FragmentSettings>().binding.sectionRows.rowFourth.performClick(); idle()
        val groups = s.await<FragmentQuaviRia>()
        createGroup(s, groups, "Family")
        assertEquals("Family", api("GET", "group", token = token).getJSONArray("data").getJSONObject(0).getString("title"))
    }

    @Test
    fun aGroupNeedsANameAndAnImageToBeCreatedAndANameToBeRenamed() {
        val dash = signedIn()
        val groups = dash.openGroups()
        dash.click(R.id.create_group_button)
        // Saving with no name sets the field's hint to the please-enter message.
        dash.click(R.id.save_button)
        assertEquals(app.getString(R.string.please_enter_group_name), dash.view<TextView>(R.id.name_input).hint.toString())
        dash.type(R.id.name_input, "Trip")
        // With a name but no picture, a toast asks for the image.
        dash.click(R.id.save_button)
        assertEquals(app.getString(R.string.group_image_msg), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Neither refused save reached the server.
        assertEquals(0, api("GET", "group", token = token).getJSONArray("data").length())
        createGroup(dash, groups, "Trip")
        dash.clickText("Trip")
        waitFor("the group screen") { dash.screen() as? FragmentGroupAddMember }
        // On the group screen share_icon opens the edit form with the same name field and save
        // button.
        dash.click(R.id.share_icon)
        // Clearing the name and saving shows a toast, and the stored title stays Trip.
        dash.type(R.id.name_input, "")
        dash.click(R.id.save_button)
        assertEquals(app.getString(R.string.group_name_msg), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals("Trip", api("GET", "group", token = token).getJSONArray("data").getJSONObject(0).getString("title"))
    }

    @Test
    fun openAGroupShowsItsTitleAndNoMembersYet() {
        val dash = signedIn()
        val groups = dash.openGroups()
        createGroup(dash, groups, "Trip")
        dash.clickText("Trip")
        val screen = waitFor("the group screen") { dash.screen() as? FragmentGroupAddMember }
        waitFor("the title") { screen.binding.groupTitle.text.toString() == "Trip" }
        // The empty state shows because the group has no members.
        assertTrue(screen.binding.emptyState.isShown)
    }

    /** The owner Ann with an account "Wallet" and a group "Home" opened on its screen; Bob is registered. */
    private fun openedGroup(): Pair<FragmentActivity, FragmentGroupAddMember> {
        // The invitee is registered first so that the invite can find the address.
        registeredUser("bob@example.com")
        token = registeredUser()
        api("POST", "account", JSONObject(mapOf("title" to "Wallet", "balance" to 0)), token)
        val dash = signedIn()
        // The dashboard's start stores the owner's accounts, which the invite sheet offers.
        waitFor("the accounts stored") { app.getSharedPreferences("app_preferences_wallet_sync_expense_tracker", 0).getString("accountList", null)?.contains("Wallet") }
        val groups = dash.openGroups()
        createGroup(dash, groups, "Home")
        dash.clickText("Home")
        return dash to waitFor("the group screen") { dash.screen() as? FragmentGroupAddMember }
    }

    private fun inviteBob(dash: FragmentActivity, screen: FragmentGroupAddMember, permission: String) {
        dash.click(R.id.add_button)
        // The sheet is a child fragment of the group screen; the nullable cast lets the poll
        // return null until it is attached.
        val sheet = waitFor("the invite sheet") { screen.childFragmentManager.fragments.firstOrNull { it is GroupAddMemberFragment } as GroupAddMemberFragment? }
        val form = sheet.binding!!
        form.emailField.setText("bob@example.com")
        // Measures with unspecified specs and lays out the account list on each poll until a first
        // row exists.
        val row = waitFor("the account rows") { form.recyclerView.measure(0, 0); form.recyclerView.layout(0, 0, 1000, 1000); form.recyclerView.getChildAt(0) }
        val spinner = row.findViewById<Spinner>(R.id.permission_spinner)
        // Picks the spinner entry whose label equals permission; first throws if none matches.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == permission }); idle()
        form.submitButton.performClick()
    }

    /**
     * Members of the first group listed for the current token.
     */
    private fun members() = api("GET", "group", token = token).getJSONArray("data").getJSONObject(0).getJSONArray("members")

    @Test
    fun inviteAMemberByEmailWithAnAccountPermission() {
        val (dash, screen) = openedGroup()
        inviteBob(dash, screen, "Read Only")
        // The count reads 1 People once the invitation shows.
        waitFor("the member in the list") { screen.binding.memberCount.text.toString() == "1 People" }
        val shared = members().getJSONObject(0).getJSONArray("accounts").getJSONObject(0)
        assertEquals("Wallet", shared.getString("title"))
        // The label Read Only is stored as READONLY on the shared account.
        assertEquals("READONLY", shared.getString("permission"))
    }

    @Test
    fun inviteWithoutEmailOrToAnUnknownAddressSendsNothing() {
        val (dash, screen) = openedGroup()
        dash.click(R.id.add_button)
        val sheet = waitFor("the invite sheet") { screen.childFragmentManager.fragments.firstOrNull { it is GroupAddMemberFragment } as GroupAddMemberFragment? }
        // Submitting with no email sets the field's hint to the non-empty message.
        sheet.binding!!.submitButton.performClick(); idle()
        assertEquals(app.getString(R.string.non_empty_field), sheet.binding!!.emailField.hint.toString())
        sheet.binding!!.emailField.setText("nobody@example.com")
        sheet.binding!!.submitButton.performClick()
        // An address with no registered user: the server's message appears in a dialog.
        waitFor("the server's message") { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) }?.contains("No user found with this email") }
        assertEquals(0, members().length())
    }

    @Test
    fun anOwnerWithoutAccountsCannotInvite() {
        // This owner creates no account, which is the case under test.
        registeredUser("bob@example.com")
        val dash = signedIn()
        val groups = dash.openGroups()
        createGroup(dash, groups, "Home")
        dash.clickText("Home")
        val screen = waitFor("the group screen") { dash.screen() as? FragmentGroupAddMember }
        dash.click(R.id.add_button)
        val sheet = waitFor("the invite sheet") { screen.childFragmentManager.fragments.firstOrNull { it is GroupAddMemberFragment } as GroupAddMemberFragment? }
        sheet.binding!!.emailField.setText("bob@example.com")
        sheet.binding!!.submitButton.performClick(); idle()
        val error = waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The dialog says the group cannot be shared because it has no accounts, and no member is
        // added.
        assertTrue(texts(error.window!!.decorView).contains(app.getString(R.string.failed__cannot_share_group_with_you_as_there_are_no_accounts_in_this_group)))
        assertEquals(0, members().length())
    }

    @Test
    fun changeAMembersPermissionFromItsPopup() {
        val (dash, screen) = openedGroup()
        inviteBob(dash, screen, "Read Only")
        waitFor("the member in the list") { screen.binding.memberCount.text.toString() == "1 People" }
        idle()
        val row = screen.binding.membersList.getChildAt(0)
        // check fails the test if performClick reports that no click listener ran.
        check(row.findViewById<View>(R.id.secondary).performClick()); idle()
        // The row's popup window holds the edit entry that opens the permission sheet.
        check(shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.editTxt).performClick()); idle()
        val sheet = waitFor("the permission sheet") { screen.childFragmentManager.fragments.firstOrNull { it is BottomSheetGroupMemberPermission } as BottomSheetGroupMemberPermission? }
        val form = sheet.binding!!
        // The sheet opens already holding the member's address.
        assertEquals("bob@example.com", form.emailField.text.toString())
        val accountRow = waitFor("the account rows") { form.recyclerView.measure(0, 0); form.recyclerView.layout(0, 0, 1000, 1000); form.recyclerView.getChildAt(0) }
        val spinner = accountRow.findViewById<Spinner>(R.id.permission_spinner)
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == "Admin Access" }); idle()
        form.submitButton.performClick()
        // The label Admin Access is stored as ADMIN_ACCESS.
        waitFor("the new permission") { members().getJSONObject(0).getJSONArray("accounts").getJSONObject(0).getString("permission") == "ADMIN_ACCESS" }
    }

    @Test
    fun editTheGroupsNameAndImage() {
        val (dash, screen) = openedGroup()
        // The icon before editing, compared below to prove a new upload.
        val icon = api("GET", "group", token = token).getJSONArray("data").getJSONObject(0).getString("icon")
        dash.click(R.id.share_icon)
        dash.click(R.id.group_image)
        pickPicture(dash)
        dash.type(R.id.name_input, "Holiday")
        dash.click(R.id.save_button)
        waitFor("the new title") { screen.binding.groupTitle.text.toString() == "Holiday" }
        val stored = api("GET", "group", token = token).getJSONArray("data").getJSONObject(0)
        assertEquals("Holiday", stored.getString("title"))
        assertTrue(stored.getString("icon") != icon)
    }

    @Test
    fun theNotificationInboxShowsTheServersNotifications() {
        val dash = signedIn()
        val home = waitFor("the dashboard screen") { dash.screen() as? com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard }
        // The calendar icon opens the notification inbox activity.
        check(home.requireBinding().imgCalendar.performClick()); idle()
        val inbox = follow(dash)
        assertTrue(inbox is com.pellemex.expensemanager.notification.ui.ActivityNotification)
        waitFor("the welcome notification") { inbox.texts().contains("Welcome") }
    }

    @Test
    fun theDeviceRegistersForPushAndANewUserGetsTheDefaultAlertTypes() {
        val dash = signedIn() as com.pellemex.expensemanager.dashboard.ui.DashboardActivity
        val id = dash.prefs.getUserId()
        // No messaging service here: the token is empty, which the server accepts without storing it.
        val user = waitFor("the default alert types") { api("GET", "user/$id", token = token).getJSONObject("data").takeIf { it.getJSONArray("allowedNotifications").length() == 9 } }
        // The default list has nine alert types, with BUDGET_REMINDER first.
        assertEquals("BUDGET_REMINDER", user.getJSONArray("allowedNotifications").getString(0))
        // The user record holds no device token.
        assertEquals(0, user.getJSONArray("deviceTokens").length())
    }

    @Test
    fun aMemberLeavesTheGroupThroughItsActiveStatus() {
        // The owner is set up through the api only; the invitee is the user who signs in on
        // screen.
        val ann = registeredUser("ann@example.com")
        val account = api("POST", "account", JSONObject(mapOf("title" to "Wallet", "balance" to 0)), ann).getJSONObject("data").getString("_id")
        val group = api("POST", "group", JSONObject(mapOf("title" to "Home")), ann).getJSONObject("data").getString("_id")
        val dash = signedIn("bob@example.com")
        // The invitation is posted after the invitee's sign-in, sharing Wallet read-only.
        api("POST", "group/$group", JSONObject().put("email", "bob@example.com")
            .put("accounts", org.json.JSONArray().put(JSONObject(mapOf("account" to account, "permission" to "READONLY")))), ann)
        val groups = dash.openGroups()
        waitFor("the group in the list") { groups.binding.groupRecycler.adapter?.itemCount == 1 }
        // Tapping Active on the group row removes the invitee, both on the server and from the
        // invitee's list.
        dash.clickText("Active")
        waitFor("Bob gone from the group") { api("GET", "group", token = ann).getJSONArray("data").getJSONObject(0).getJSONArray("members").length() == 0 }
        waitFor("the emptied list") { groups.binding.groupRecycler.adapter?.itemCount == 0 }
    }

    @Test
    fun theOwnerDeletesTheGroupOnlyAfterConfirming() {
        val (dash, _) = openedGroup()
        dash.click(R.id.invite_icon)
        var dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains(app.getString(R.string.delete_popup_title)))
        // Cancelling keeps the group on the server.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick(); idle()
        assertEquals(1, api("GET", "group", token = token).getJSONArray("data").length())
        dash.click(R.id.invite_icon)
        dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Confirming deletes the group on the server, and the app returns to the group list.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the group deleted") { api("GET", "group", token = token).getJSONArray("data").length() == 0 }
        val groups = waitFor("the group list again") { dash.screen() as? FragmentQuaviRia }
        waitFor("the emptied list") { groups.binding.emptyLayout.isShown }
        // Deleting brings the local count back to 0, which re-enables creation.
        assertEquals(0, groups.preferenceStore.groupCreateCount)
        assertTrue(groups.binding.createGroupButton.isEnabled)
    }

    /**
     * Titles of the accounts the current token lists; they change when a shared group is selected.
     */
    private fun accountTitles() = api("GET", "account", token = token).getJSONArray("data").let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("title") } }

    @Test
    fun aMemberSwitchesToASharedGroupAndWorksInItsAccounts() {
        val ann = registeredUser("ann@example.com")
        val account = api("POST", "account", JSONObject(mapOf("title" to "Wallet", "balance" to 0)), ann).getJSONObject("data").getString("_id")
        val group = api("POST", "group", JSONObject(mapOf("title" to "Home")), ann).getJSONObject("data").getString("_id")
        val dash = signedIn("bob@example.com")
        val invite = JSONObject().put("email", "bob@example.com")
            .put("accounts", org.json.JSONArray().put(JSONObject(mapOf("account" to account, "permission" to "READONLY"))))
        // The invitee's user id, taken from the first member in the invite response, is needed for
        // the removal call.
        val bob = api("POST", "group/$group", invite, ann).getJSONObject("data").getJSONArray("members").getJSONObject(0).getJSONObject("user").getString("_id")
        // Before switching, the invitee's own account list lacks the shared Wallet.
        assertTrue("Wallet" !in accountTitles())
        val groups = dash.openGroups()
        waitFor("the group in the list") { groups.binding.groupRecycler.adapter?.itemCount == 1 }
        // Removed meanwhile: the server's refusal shows and nothing is stored.
        api("POST", "group/remove/$group/$bob", token = ann)
        // Tapping the group after the removal gets a Group not found toast.
        dash.clickText("Home")
        waitFor("the refusal") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Group not found" }
        // The failed switch selected no group.
        assertEquals("", groups.preferenceStore.getSelectedWallet())
        // The invitee is invited again, so the next tap succeeds.
        api("POST", "group/$group", invite, ann)
        dash.clickText("Home")
        waitFor("the switch reported") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Group switched" }
        // The group's id becomes the selected wallet, and the account list is now only the shared
        // Wallet.
        assertEquals(group, groups.preferenceStore.getSelectedWallet())
        assertEquals(listOf("Wallet"), accountTitles())
    }

    @Test
    fun deleteANotificationFromTheInboxAndItsRowGoes() {
        val dash = signedIn()
        val home = waitFor("the dashboard screen") { dash.screen() as? com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard }
        check(home.requireBinding().imgCalendar.performClick()); idle()
        val inbox = follow(dash)
        waitFor("the welcome notification") { inbox.texts().contains("Welcome") }
        // The count before deleting; the poll below expects exactly one fewer.
        val stored = api("GET", "notifications?page=1&limit=10", token = token).getJSONArray("data").length()
        val row = inbox.view<RecyclerView>(R.id.rv_notifications).getChildAt(0)
        check(row.findViewById<View>(R.id.delete_button).performClick()); idle()
        val dialog = waitFor("the delete confirm") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(texts(dialog.window!!.decorView).contains("Delete Notification"))
        // btnApply confirms the deletion and closes the dialog.
        dialog.findViewById<View>(R.id.btnApply).performClick(); idle()
        assertTrue(!dialog.isShowing)
        val left = waitFor("the notification deleted") { api("GET", "notifications?page=1&limit=10", token = token).getJSONArray("data").takeIf { it.length() == stored - 1 } }
        assertTrue((0 until left.length()).none { left.getJSONObject(it).getString("title") == "Welcome" })
        waitFor("the row gone from the inbox") { !inbox.texts().contains("Welcome") }
    }

    @Test
    fun theAlertTypeDialogSendsTheUsersAlertTypes() {
        val dash = signedIn()
        val id = (dash as com.pellemex.expensemanager.dashboard.ui.DashboardActivity).prefs.getUserId()
        waitFor("the default alert types") { api("GET", "user/$id", token = token).getJSONObject("data").getJSONArray("allowedNotifications").length() == 9 }
        // Two types are set on the server before the dialog opens, so the dialog loads those two.
        api("POST", "user/notification", JSONObject().put("allowedNotifications", org.json.JSONArray(listOf("BUDGET_REMINDER", "SUMMARY_REPORT"))), token)
        val home = waitFor("the dashboard screen") { dash.screen() as? com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard }
        check(home.requireBinding().imgCalendar.performClick()); idle()
        val inbox = follow(dash)
        inbox.click(R.id.img_options)
        val dialog = waitFor("the alert type dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.btnApply) != null } }
        assertTrue(texts(dialog.window!!.decorView).contains("Please Select Alert Type ?"))
        // Cleared on the server after the dialog has loaded; applying must send back the two the
        // dialog holds, and the final poll sees them restored.
        api("POST", "user/notification", JSONObject().put("allowedNotifications", org.json.JSONArray()), token)
        dialog.findViewById<View>(R.id.btnApply).performClick(); idle()
        assertTrue(!dialog.isShowing)
        waitFor("the user's alert types sent back") { api("GET", "user/$id", token = token).getJSONObject("data").getJSONArray("allowedNotifications").length() == 2 }
    }

    @Test
    fun theInboxLoadsTheNextPageAtTheEndOfTheList() {
        val ann = registeredUser("ann@example.com")
        val account = api("POST", "account", JSONObject(mapOf("title" to "Wallet", "balance" to 0)), ann).getJSONObject("data").getString("_id")
        val group = api("POST", "group", JSONObject(mapOf("title" to "Home")), ann).getJSONObject("data").getString("_id")
        val dash = signedIn("bob@example.com")
        val invite = JSONObject().put("email", "bob@example.com")
            .put("accounts", org.json.JSONArray().put(JSONObject(mapOf("account" to account, "permission" to "READONLY"))))
        // Ten invitations give ten newer notifications, so the first page of ten holds only
        // invitations and Welcome falls to page two.
        repeat(10) { api("POST", "group/$group", invite, ann) }
        val home = waitFor("the dashboard screen") { dash.screen() as? com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard }
        check(home.requireBinding().imgCalendar.performClick()); idle()
        val inbox = follow(dash)
        waitFor("the first page of ten") { inbox.texts().contains("Group invitation") }
        assertTrue(!inbox.texts().contains("Welcome"))
        // Scrolling far past the end reaches the list's end, which loads the next page.
        inbox.view<RecyclerView>(R.id.rv_notifications).scrollBy(0, 100000); idle()
        waitFor("the second page with the oldest notification") { inbox.texts().contains("Welcome") }
    }
}
