/*
 * End-to-end tests of category management, driving the settings screens and the add-transaction
 * category picker, and checking the results through the backend's category API. Most tests sign in
 * through settings(), which sets token, and then reach the categories list through the settings
 * rows. Created heads and sub-categories get a name, a nature or icon type, and an icon generated
 * in the colour picker. The icon must end up as an uploaded PNG URL on the server. Other tests
 * cover reading the list back with the server stopped, form validation, and the server's limits on
 * heads and sub-categories.
 */
package jobs

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CategoryViewHolder
import app.category.CategoryListFragment
import app.category.CategoryPickerSheet
import app.category.ColorPickerFragment
import com.pellemex.expensemanager.dashboard.transaction.fragment.BottomSheetAddTransactionNew
import app.picker.CategoryNatureDialog
import app.picker.IconTypeDialog
import app.picker.NatureDialog
import backend.BackendServer
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.fragment.FragmentAddSubCategory
import com.pellemex.expensemanager.settings.fragment.FragmentCategory
import com.pellemex.expensemanager.settings.fragment.FragmentCategoryAdd
import com.pellemex.expensemanager.settings.fragment.FragmentCategoryEdit
import com.pellemex.expensemanager.settings.fragment.FragmentSettings
import com.pellemex.expensemanager.settings.ui.ActivitySetting
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumOne
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Every test registers a fresh user, so the heads and sub-categories start from that user's
 * initial set.
 */
class CategoryJobsTest : JobTest() {
    /**
     * Bearer token of the registered user; settings() or the test itself sets it before heads() is
     * called.
     */
    private lateinit var token: String

    /** Signs in through the screens, then Dashboard -> More -> "Setting": the settings screen. */
    private fun settings(): ActivitySetting {
        // The token is set before sign-in so that the API helpers work once the screens are up.
        token = registeredUser()
        val dashboard = emailSignIn() as FragmentActivity
        dashboard.click(R.id.bottom_more)
        dashboard.tapMoreRow("Setting")
        return follow(dashboard) as ActivitySetting
    }

    private inline fun <reified T : Fragment> FragmentActivity.find(): T? = find(T::class.java, supportFragmentManager)

    /**
     * Lays the rows out, then returns the bound row at position. It throws NullPointerException if
     * that position has no view holder.
     */
    private fun RecyclerView.row(position: Int): View { rows(); return findViewHolderForAdapterPosition(position)!!.itemView }

    /**
     * Each call performs a fresh GET.
     */
    private fun heads(): JSONArray = api("GET", "category", token = token).getJSONArray("data")

    /**
     * heads() runs once for the length and once per element, so a lookup costs one request per
     * head plus one.
     */
    private fun headNamed(title: String): JSONObject? =
        (0 until heads().length()).map { heads().getJSONObject(it) }.firstOrNull { it.getString("title") == title }

    /**
     * The head's sub-categories, in the server's order.
     */
    private fun subsOf(head: JSONObject) = head.getJSONArray("categories").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    private fun categories(s: ActivitySetting): FragmentCategory {
        // The third row of the settings sections opens FragmentCategory.
        s.await<FragmentSettings>().binding.sectionRows.rowThird.performClick(); idle()
        return s.await()
    }

    private fun FragmentCategory.shown() = binding.rvCategories.let { it.rows(); allTexts(it) }

    /** From the categories list, the first head category's screen with its sub-categories. */
    private fun firstHead(s: ActivitySetting): FragmentCategoryEdit {
        val cats = categories(s)
        val head = heads().getJSONObject(0)
        waitFor("the categories") { cats.shown().takeIf { head.getString("title") in it } }
        (cats.binding.rvCategories.findViewHolderForAdapterPosition(0) as CategoryViewHolder).itemCategoryBinding.label.performClick(); idle()
        val detail = s.await<FragmentCategoryEdit>()
        // Returns only once the head's first sub-category is listed, so callers can tap rows
        // straight away.
        waitFor("its sub-categories") { detail.binding.categoryList.let { it.rows(); allTexts(it) }.takeIf { subsOf(head).first().getString("title") in it } }
        return detail
    }

    /** In the open icon picker: the colour at [colour] of SettingsDefaults.colorItems, the icon at [icon], then save. */
    private fun pickIcon(s: FragmentActivity, colour: Int, icon: Int) {
        // colour and icon are positions in colorList and previewRecycler.
        val picker = s.await<ColorPickerFragment>()
        picker.binding.colorList.row(colour).performClick(); idle()
        // Icons appear only after a colour is chosen.
        waitFor("the icons") { picker.binding.previewRecycler.adapter?.itemCount?.takeIf { it > 0 } }
        picker.binding.previewRecycler.row(icon).performClick(); idle()
        picker.binding.saveButton.performClick()
        // Saving closes the picker; the form then holds the icon.
        waitFor("the picker to close") { picker.isRemoving || !picker.isAdded }
    }

    /** An icon the stand-in holds: it was uploaded through aws/store. */
    private fun assertUploaded(url: String) =
        assertTrue(url, url.startsWith(BackendServer.baseUrl() + "files/") && url.endsWith(".png"))

    @Test
    fun headAndSubCategoriesAreShownFromTheRoomCache() {
        val s = settings()
        val head = heads().getJSONObject(0)
        val sub = subsOf(head).first().getString("title")
        var cats = categories(s)
        waitFor("the categories") { cats.shown().takeIf { head.getString("title") in it && sub in it } }
        // Leaving the list first means categories() builds a fresh FragmentCategory, which reads
        // from the cache once the server is stopped.
        s.onBackPressedDispatcher.onBackPressed(); idle()
        // With the server gone, the list is read back from the Room cache.
        BackendServer.stop()
        cats = categories(s)
        waitFor("the cached categories") { cats.shown().takeIf { head.getString("title") in it && sub in it } }
        // Tapping a sub-category outside a picker keeps the list open.
        clickText(cats.binding.rvCategories, sub)
        // The same FragmentCategory instance is still the awaited one.
        assertTrue(s.await<FragmentCategory>() === cats)
    }

    @Test
    fun addAHeadCategoryWithAGeneratedIcon() {
        val s = settings()
        categories(s).binding.ivCategoryAdd.performClick(); idle()
        val form = s.await<FragmentCategoryAdd>()
        userPause()
        form.binding.etItemName.setText("Pets")
        form.binding.tvTypeExpense.performClick(); idle()
        // The nature chosen in NatureDialog is written into the form's type field.
        choose(s.await<NatureDialog>().binding.recycler, "INCOME")
        assertEquals("INCOME", form.binding.etItemType.text.toString())
        form.binding.iconImage.performClick(); idle()
        pickIcon(s, colour = 2, icon = 0)
        // iconPath is only filled once the generated PNG exists.
        waitFor("the generated icon") { form.iconPath.takeIf { it.endsWith(".png") } }
        form.binding.btnAdd.performClick()
        val pets = waitFor("the new head category") { headNamed("Pets") }
        assertEquals("INCOME", pets.getString("type"))
        assertUploaded(pets.getString("icon"))
        // Saving returns to the categories list.
        s.await<FragmentCategory>()
    }

    @Test
    fun addASubCategoryWithItsNatureIconTypeIconAndColour() {
        val s = settings()
        firstHead(s).binding.saveButton.performClick(); idle()
        val form = s.await<FragmentAddSubCategory>()
        // A new sub-category form is titled with the add-subcategory text; an edit form shows
        // R.string.edit instead.
        assertEquals(s.getString(R.string.add_subcategory_title), form.binding.label.text.toString())
        userPause()
        form.binding.etCategoryName.setText("Vet")
        form.binding.colorLabel.performClick(); idle()
        choose(s.await<CategoryNatureDialog>().binding.recyclerView, "MUST")
        form.binding.textLabel.performClick(); idle()
        choose(s.await<IconTypeDialog>().binding.recycler, "EMOJI")
        // Each control shows the choice made through it.
        assertEquals(listOf("MUST", "EMOJI"), listOf(form.binding.colorLabel.text.toString(), form.binding.textLabel.text.toString()))
        form.binding.ivCategoryIcon.performClick(); idle()
        pickIcon(s, colour = 2, icon = 1)
        form.binding.saveButton.performClick()
        val vet = waitFor("the new sub-category") { subsOf(heads().getJSONObject(0)).firstOrNull { it.getString("title") == "Vet" } }
        // Colour position 2 is stored as #6F6FDD.
        assertEquals("#6F6FDD", vet.getString("color"))
        assertEquals("MUST", vet.getString("nature"))
        assertEquals("EMOJI", vet.getString("iconType"))
        assertUploaded(vet.getString("icon"))
        val list = s.await<FragmentCategory>()
        waitFor("the sub-category listed") { list.shown().takeIf { "Vet" in it } }
    }

    @Test
    fun editASubCategorysIconAndColour() {
        val s = settings()
        val detail = firstHead(s)
        val before = subsOf(heads().getJSONObject(0)).first()
        // Tapping an existing sub-category opens the same form in edit mode.
        clickText(detail.binding.categoryList, before.getString("title"))
        val form = s.await<FragmentAddSubCategory>()
        assertEquals(s.getString(R.string.edit), form.binding.label.text.toString())
        userPause()
        form.binding.ivCategoryIcon.performClick(); idle()
        pickIcon(s, colour = 4, icon = 3)
        form.binding.saveButton.performClick()
        // Waits for the icon URL to change. Id and title must stay the same, and colour position 4
        // is stored as #FA6838.
        val after = waitFor("the new icon") { subsOf(heads().getJSONObject(0)).first().takeIf { it.getString("icon") != before.getString("icon") } }
        assertEquals(before.getString("_id"), after.getString("_id"))
        assertEquals(before.getString("title"), after.getString("title"))
        assertEquals("#FA6838", after.getString("color"))
        assertUploaded(after.getString("icon"))
    }

    @Test
    fun headCategoryNeedsAnIconAndANameAndShowsTheServersLimit() {
        val s = settings()
        // Three extra heads bring the user to the server's limit, which only the server enforces
        // here.
        repeat(3) { api("POST", "category/head", JSONObject(mapOf("title" to "H$it", "type" to "EXPENSE")), token) }
        categories(s).binding.ivCategoryAdd.performClick(); idle()
        val form = s.await<FragmentCategoryAdd>()
        userPause()
        form.binding.etItemName.setText("Pets")
        form.binding.btnAdd.performClick(); idle()
        // Saving without an icon shows a toast, checked by its numeric string id.
        assertEquals(s.getString(2132017730), ShadowToast.getTextOfLatestToast())
        form.binding.iconImage.performClick(); idle()
        // The picker draws no icon from a colour alone.
        val picker = s.await<ColorPickerFragment>()
        picker.binding.colorList.row(0).performClick(); idle()
        picker.binding.saveButton.performClick(); idle()
        // A colour without an icon keeps the picker open with a prompt, and iconPath stays empty.
        assertTrue(dialogTexts().toString(), s.getString(R.string.please_select_the_color) in dialogTexts())
        assertEquals("", form.iconPath)
        waitFor("the icons") { picker.binding.previewRecycler.adapter?.itemCount?.takeIf { it > 0 } }
        picker.binding.previewRecycler.row(0).performClick(); idle()
        picker.binding.saveButton.performClick()
        waitFor("the generated icon") { form.iconPath.takeIf { it.isNotEmpty() } }
        form.binding.etItemName.setText("")
        form.binding.btnAdd.performClick(); idle()
        // With an icon but an empty name, another toast is shown.
        assertEquals(s.getString(2132017410), ShadowToast.getTextOfLatestToast())
        form.binding.etItemName.setText("Pets")
        form.binding.btnAdd.performClick()
        // With name and icon set, the server rejects the head; its message is shown in a dialog
        // and nothing is created.
        waitFor("the server's message") { dialogTexts().takeIf { "PremiumFunction" in it } }
        assertEquals(null, headNamed("Pets"))
    }

    @Test
    fun subCategoryFormNeedsAnIconAndOpensThePaywallAtTheLimit() {
        val s = settings()
        val headId = heads().getJSONObject(0).getString("_id")
        // Ten extra sub-categories under the first head reach the limit, so saving opens the
        // paywall instead.
        repeat(10) { api("POST", "category/$headId", JSONObject(mapOf("title" to "S$it")), token) }
        firstHead(s).binding.saveButton.performClick(); idle()
        val form = s.await<FragmentAddSubCategory>()
        userPause()
        form.binding.etCategoryName.setText("Vet")
        form.binding.saveButton.performClick(); idle()
        assertEquals(s.getString(2132017730), ShadowToast.getTextOfLatestToast())
        form.binding.ivCategoryIcon.performClick(); idle()
        pickIcon(s, colour = 2, icon = 1)
        form.binding.saveButton.performClick()
        waitFor("the paywall") { shadowOf(s).peekNextStartedActivity()?.component?.className == ActivityPremiumOne::class.java.name }
        assertEquals(null, subsOf(heads().getJSONObject(0)).firstOrNull { it.getString("title") == "Vet" })
    }

    @Test
    fun theTransactionsCategoryPickerSavesASubCategoryUnderThePickedHead() {
        token = registeredUser()
        val dash = emailSignIn() as FragmentActivity
        // The dashboard's add button is reached by a numeric view id, which must exist before it
        // is clicked.
        waitFor("the dashboard's add button") { dash.findViewById<View>(2131362436) }
        dash.click(2131362436)
        dash.await<BottomSheetAddTransactionNew>().requireView().findViewById<View>(R.id.tv_category).performClick(); idle()
        val list = dash.await<CategoryListFragment>()
        // The head is located by scrolling to its text. Clicking the price view inside its row
        // marks Shopping as the head to add under.
        val row = waitFor("the head Shopping") { list.binding.headRecycler.let { it.rows(); scrolledTo(it, "Shopping") } }.parent as View
        check(row.findViewById<View>(R.id.price).performClick()); idle()
        list.binding.addSubButton.performClick(); idle()
        val form = dash.sheet<CategoryPickerSheet>()
        userPause()
        form.binding.input.setText("Vet")
        // In this sheet, thirdLabel opens the nature picker, secondLabel the icon type picker and
        // firstLabel the icon picker.
        form.binding.thirdLabel.performClick(); idle()
        choose(dash.sheet<CategoryNatureDialog>().binding.recyclerView, "MUST")
        form.binding.secondLabel.performClick(); idle()
        choose(dash.sheet<IconTypeDialog>().binding.recycler, "EMOJI")
        assertEquals("MUST", form.binding.thirdLabel.text.toString())
        assertEquals("EMOJI", form.binding.secondLabel.text.toString())
        form.binding.firstLabel.performClick(); idle()
        pickIcon(dash, colour = 2, icon = 1)
        form.binding.button.performClick()
        // The new sub-category must be saved under Shopping, not under the first head.
        val vet = waitFor("the new sub-category") { subsOf(headNamed("Shopping")!!).firstOrNull { it.getString("title") == "Vet" } }
        assertEquals("MUST", vet.getString("nature"))
        assertEquals("EMOJI", vet.getString("iconType"))
        assertUploaded(vet.getString("icon"))
        // Saving dismisses the sheet, which leaves it without a view.
        waitFor("the sheet to close") { form.view == null }
    }
}
