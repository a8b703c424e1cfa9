/*
 * Turns the dashboard's user and background events into actions on DashboardActivity. Bottom-nav
 * taps become navController navigations or budget-flow decisions, the in-app update result becomes
 * a one-time message, and finished Firebase tasks write remote values into prefs or the view
 * model. Each instance wraps one activity, and only onComplete branches on kind; the other
 * callbacks ignore it.
 */
package app.dashboard.handlers

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.budget.dialog.BudgetDialogFragment
import app.kotlin.Utils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationBarView
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import org.json.JSONObject

/**
 * Bottom-nav, in-app update result and Firebase task callbacks of [DashboardActivity].
 * [kind] selects what [onComplete] does with the finished task.
 */
class DashboardActivityCallbacks(
    val activity: DashboardActivity,
    val kind: Int,
) : NavigationBarView.OnItemSelectedListener, ActivityResultCallback<ActivityResult>, OnCompleteListener<Any?>, OnFailureListener {

    /**
     * Returning true lets the bar mark the tapped item as selected, while false keeps the previous
     * tab selected. Unknown ids return false.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        var budgetSetUpData: BudgetSetUpData?
        with(activity) {
            return when (item.itemId) {
                // nav_home is the graph's action back to the home screen, not a destination.
                R.id.nav_home -> {
                    navController.navigate(R.id.nav_home, null, null)
                    true
                }

                R.id.bottom_accounts -> {
                    navController.navigate(R.id.accountHome, null, null)
                    true
                }

                R.id.bottom_transaction -> {
                    navController.navigate(R.id.allTransactionFragment, null, null)
                    true
                }

                R.id.bottom_budget -> {
                    // This is cleared first so that the budget screen opened below does not start
                    // with a budget chosen earlier.
                    viewModel.selectedBudgetData.value = null
                    val json = prefs.preferences.getString("budgetSetUpData", null)
                    // A setup saved in prefs takes priority over pendingItems: its _id is opened
                    // and the method returns at once.
                    budgetSetUpData = if (json == null) null else com.google.gson.Gson().fromJson(json, BudgetSetUpData::class.java) as BudgetSetUpData?
                    if (budgetSetUpData != null) {
                        navigateToBudget(budgetSetUpData._id)
                        return true
                    }
                    // When there is no saved setup and nothing is pending, the budget period and
                    // category choices are reset and the create-budget sheet is shown instead of
                    // navigating.
                    if (pendingItems.isEmpty()) {
                        prefs.preferences.edit().apply {
                            remove("budgetPeriod")
                            commit()
                        }
                        prefs.removeBudgetCategorySelectTypes()
                        val fragment = BudgetDialogFragment()
                        fragment.show(supportFragmentManager, "BottomSheetCreateNewBudget")
                        // This is posted rather than run now, so the re-check of the current tab
                        // happens only after this listener has returned false.
                        Handler(Looper.getMainLooper()).post(
                            NavigationRestorer(this, 0)
                        )
                        return false
                    }
                    // Otherwise the first pending item is opened. The cast throws if that item is
                    // not a BudgetSetUpData.
                    budgetSetUpData = pendingItems[0] as BudgetSetUpData
                    navigateToBudget(budgetSetUpData._id)
                    true
                }

                R.id.bottom_more -> {
                    navController.navigate(R.id.bottom_more, null, null)
                    true
                }

                R.id.bottom_analytics -> {
                    navController.navigate(R.id.moreOptions, null, null)
                    true
                }

                else -> false
            }
        }
    }


    override fun onActivityResult(result: ActivityResult) {
        activity.apply {
            // Any result other than RESULT_OK, including a cancel, shows the failure message.
            if (result.resultCode == Activity.RESULT_OK) {
                showMessageOnce("Update running in the background please wait!")
                return
            }
            showMessageOnce("Update Failed!")
        }
    }

    override fun onComplete(task: Task<Any?>) {

        activity.apply {
            when (kind) {

                2 -> { // Remote Config fetch
                    // A failed fetch writes nothing here, so the earlier prefs and banner stay as
                    // they were.
                    if (task.isSuccessful) {
                        logEvent("onSplashActRcSuccessAndroid")
                        // The remote value must parse as an Int. If it does not, toInt throws
                        // before any pref is written.
                        val ratingCount: Int = remoteConfig.getString("appRatingCount").toInt()
                        prefs.preferences.edit().apply {
                            putInt("appRateCount", ratingCount)
                            commit()
                        }
                        val promoCode = remoteConfig.getBoolean("promocodeshow")
                        prefs.preferences.edit().apply {
                            putBoolean("isShowPromoCode", promoCode)
                            commit()
                        }
                        val banner = remoteConfig.getString("banner_android")
                        // The banner string must be the text of a JSON object; JSONObject throws
                        // on anything else, which leaves isDashboardPremiumType unsaved.
                        viewModel.bannerData.value = JSONObject(banner)
                        val isPremium = remoteConfig.getString("androidDBPremium")
                        Utils.savePreference(
                            prefs.preferences,
                            "isDashboardPremiumType",
                            isPremium,
                        )
                    }
                }

                4 -> { // FCM registration token
                    if (!task.isSuccessful) {
                        Log.w(
                            "failed",
                            "Fetching FCM registration token failed",
                            task.exception,
                        )
                    } else {
                        // Get new FCM registration token
                        val token = task.result as String
                        // The result is cast to String only on success, because a failed task has
                        // no token to read.
                        Utils.savePreference(
                            prefs.preferences,
                            "fcmToken",
                            token,
                        )
                    }
                }

                else -> { // Remote Config activation after a live update
                    // RemoteConfigListener reaches this branch with kind 5 after activate(). The
                    // task's success is not checked, so the banner is re-read from whichever
                    // values are currently active.
                    val banner = remoteConfig.getString("banner_android")
                    viewModel.bannerData.value = JSONObject(banner)
                }
            }
        }
    }

    /**
     * Logs the same error event whatever the kind.
     */
    override fun onFailure(exception: Exception) {
        activity.logEvent("onSplashActRcErrorAndroid")
    }
}
