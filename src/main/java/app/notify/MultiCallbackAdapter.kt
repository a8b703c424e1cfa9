/*
 * Receives PIN, category and widget-type callbacks and applies them to whatever object is held in
 * target, casting it to the password activity, category fragment or tools-widget fragment that the
 * callback works on. A correct PIN either returns a confirmation to the caller or routes to the
 * dashboard or login screen, while a wrong one shows a message, shakes the PIN view and clears it.
 * Category callbacks write the choice into the fragment's repository LiveData before navigating.
 * Widget selection toggles the Expenses Insights item in preferences, refreshes the affected
 * dashboard rows and then posts a task to the UI thread.
 */
package app.notify

import android.animation.ObjectAnimator
import android.content.Intent
import app.databinding.PasswordBinding as ActivityPasswordBinding
import app.presenter.CategoryPresenter
import com.pellemex.expensemanager.dashboard.model.DashboardItem
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import com.pellemex.expensemanager.login.ui.ActivityLogInStart
import com.pellemex.expensemanager.settings.fragment.FragmentCategory
import com.pellemex.expensemanager.settings.fragment.FragmentToolsWidget
import com.pellemex.expensemanager.settings.model.SettingCategory
import com.pellemex.expensemanager.settings.model.SettingCategoryList
import com.pellemex.expensemanager.settings.ui.ActivityPassword
import androidx.navigation.fragment.NavHostFragment as NavigationUtils
import pin.PinListener
import android.content.SharedPreferences
import app.settings.listener.CategoryClickListener
import com.pellemex.expensemanager.settings.model.WidgetItem
import app.util3.PreferenceStore as AppPreferences
import tasks.MultiTask as UiTask
import app.kotlin.Utils as Extensions

/**
 * Shared callback object: [kind] selects the role an instance plays and
 * [target] holds the object that role works on.
 */
class MultiCallbackAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : CategoryPresenter, CategoryClickListener, PinListener {

    override fun onPinEntered(pin: String) {
        val activity = target as ActivityPassword
        if (pin == activity.preferences().pin()) {
            // The pinOff extra marks a launch made only to confirm the PIN, so the caller gets
            // pinCorrect=true with result -1 (Activity.RESULT_OK) and no other screen is started.
            if (activity.intent.getBooleanExtra("pinOff", false)) {
                val intent = Intent()
                intent.putExtra("pinCorrect", true)
                activity.setResult(-1, intent)
                activity.finish()
                return
            }
            // isLogIn defaults to false, so a missing flag sends the user to the login start
            // screen.
            if (activity.preferences().sharedPreferences.getBoolean("isLogIn", false)) {
                activity.startActivity(Intent(activity, DashboardActivity::class.java))
            } else {
                activity.startActivity(Intent(activity, ActivityLogInStart::class.java))
            }
            // Finishing after startActivity removes the PIN screen from the back stack.
            activity.finish()
            return
        }
        activity.showMessage("Incorrect Password, Try Again")
        // The shake keyframes swing ±25, then ±15, then ±6 pixels and end at 0 so the view comes
        // back to rest, all over 1000 ms, and the entered digits are cleared afterwards.
        Extensions.startAnimation(
            ObjectAnimator.ofFloat(
                (activity.binding!! as ActivityPasswordBinding).pinLockView,
                "translationX",
                0.0f, 25.0f, -25.0f, 25.0f, -25.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f
            ),
            1000L,
            "setDuration(...)"
        )
        (activity.binding!! as ActivityPasswordBinding).pinLockView.clearPin()
    }

    /**
     * Partial entries are ignored and only the full PIN is checked.
     */
    override fun onIntermediatePin(intermediatePin: String) {
    }

    override fun onCategorySelected(settingCategory: SettingCategory) {
        val fragment = target as FragmentCategory
        val viewModel = fragment.repository
        // The selection is stored before navigate is called, so it is already set when the next
        // destination starts.
        viewModel.categories.value = settingCategory
        NavigationUtils.findNavController(fragment).navigate(2131361882, null, null)
    }

    override fun onCategoryClick(settingCategoryList: SettingCategoryList) {
        val list = listOf("TemplateCategory", "DashboardCategory")
        val fragment = target as FragmentCategory
        // Clicks are ignored unless categoryType is TemplateCategory or DashboardCategory.
        if (list.contains(fragment.categoryType)) {
            // The most-used selection is cleared so that only the clicked list stays selected when
            // the screen pops back.
            fragment.repository.selectedMostUsedLiveData.value = null
            val viewModel = fragment.repository
            viewModel.selectedCategoryLiveData.value = settingCategoryList
            NavigationUtils.findNavController(fragment).popBackStack()
        }
    }

    /**
     * Toggle rule, for example with saved type "Two" and the item visible: selecting "Two" hides
     * it and leaves the saved type alone, while selecting "One" shows it and saves "One".
     */
    fun onWidgetTypeSelected(string: String) {
        val fragment = target as FragmentToolsWidget
        val list = fragment.preferences().widgetItems().toMutableList()
        val index = list.indexOfFirst { it.name == "Expenses Insights" }
        // Without an item named Expenses Insights nothing happens, and the UI task is not posted
        // either.
        if (index != -1) {
            val savedType = fragment.preferences().sharedPreferences
                .getString("expenseInsightsWidgetType", "") ?: ""
            val item = list[index]
            if (item.isVisible && savedType == string) {
                item.isVisible = false
            } else {
                item.isVisible = true
                val preferences = fragment.preferences()
                Extensions.putString(preferences.sharedPreferences, "expenseInsightsWidgetType", string)
            }
            fragment.preferences().saveWidgetItems(list)
            val adapter = fragment.dashboardAdapter
            if (adapter != null) {
                // payload holds the type the adapter last drew, so it is read before being
                // overwritten to find the row that must be redrawn.
                val oldType = adapter.payload as String
                adapter.payload = string
                val adapterPreferences = adapter.source as AppPreferences
                Extensions.putString(adapterPreferences.sharedPreferences, "expenseInsightsWidgetType", string)
                val items = adapter.items as List<DashboardItem>
                // Types map to rows as "Three" to FirstChartItem, "Two" to SecondChartItem and
                // "One" to ThreeChartItem.
                val oldIndex = items.indexOfFirst { dashboardItem ->
                    when (dashboardItem) {
                        is DashboardItem.FirstChartItem -> oldType == "Three"
                        is DashboardItem.SecondChartItem -> oldType == "Two"
                        is DashboardItem.ThreeChartItem -> oldType == "One"
                    }
                }
                val newIndex = items.indexOfFirst { dashboardItem ->
                    when (dashboardItem) {
                        is DashboardItem.FirstChartItem -> string == "Three"
                        is DashboardItem.SecondChartItem -> string == "Two"
                        is DashboardItem.ThreeChartItem -> string == "One"
                    }
                }
                if (oldIndex != -1) {
                    adapter.notifyItemChanged(oldIndex)
                }
                // When the type is unchanged, for example "Two" to "Two", both indexes match and
                // the row is notified only once.
                if (newIndex != -1 && newIndex != oldIndex) {
                    adapter.notifyItemChanged(newIndex)
                }
            }
            fragment.requireActivity().runOnUiThread(UiTask(fragment, 6))
        }
    }
}

// The callers name the preference store and its members as the compiled app did; these map the
// names onto app.util3.PreferenceStore and app.kotlin.Utils.
private fun ActivityPassword.preferences(): AppPreferences = prefs
private fun FragmentToolsWidget.preferences(): AppPreferences = preferenceStore
private fun AppPreferences.pin(): String = getPinPassword()
private val AppPreferences.sharedPreferences: SharedPreferences get() = preferences
private fun AppPreferences.widgetItems(): List<WidgetItem> = getWidgetList()
private fun AppPreferences.saveWidgetItems(list: List<WidgetItem>) = saveWidgetList(list)
private fun Extensions.putString(preferences: SharedPreferences, key: String, value: String) =
    savePreference(preferences, key, value)
