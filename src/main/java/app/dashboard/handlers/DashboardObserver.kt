/*
 * Routes values emitted to the dashboard activity, with handleInput choosing which of eleven
 * branches reads the untyped value. Each branch casts the value to the type it expects, then acts
 * on the activity through navigation, the bottom bar, preferences, the update flow or notification
 * setup. Several branches then write null or false back to the view-model field that emitted the
 * value, so the same event is not handled a second time. Branch 3 fills listenerList and
 * pendingData, and branch 5 later reads both to decide whether to submit a notification request.
 */
package app.dashboard.handlers

import android.content.Intent
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.AllBudgetFilter
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import com.pellemex.expensemanager.login.ui.ActivityLogInStart
import com.pellemex.expensemanager.notification.model.NotificationRequest
import com.pellemex.expensemanager.notification.model.NotificationResponse
import com.pellemex.expensemanager.notification.model.UserDetailsResponse
import com.pellemex.expensemanager.settings.model.UiState
import app.databinding.MainNavBinding
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

class DashboardObserver(
    val activity: DashboardActivity,
    val handleInput: Int
) : Function1<Any?, Unit> {
    /**
     * Any handleInput outside 0..9 goes to the else branch. Branches 0, 1, 8, 9 and else cast to
     * non-null types, so a null value throws there, while the other branches skip null.
     */
    override fun invoke(value: Any?) = when (handleInput) {
        0 -> {
            val p = value as BudgetSetUpData
            // This branch clears no view-model field, so a repeated emission selects the budget
            // again.
            activity.selectBudget(p._id)
            // We set the item as checkable before checking it (checking only: selecting the Home tab
            // would navigate back home from the budget just opened).
            (activity._binding!! as MainNavBinding).bottomNav.menu.findItem(R.id.nav_home).isCheckable = true
            (activity._binding!! as MainNavBinding).bottomNav.menu.findItem(R.id.nav_home).isChecked = true
            Unit
        }

        1 -> {
            val p = value as AppUpdateInfo

            // An update is available and can be started
            val options = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
            // The flow starts only when availability is 2 and flexible updates are allowed for
            // this info. Otherwise only the install-status check runs, so an already downloaded
            // update shows the snackbar instead of starting a second flow.
            if (p.updateAvailability() == 2 && p.isUpdateTypeAllowed(options)) {
                val launcher = activity.updateLauncher
                // The manager starts the flow at most once for one AppUpdateInfo.
                activity.updateManager?.startUpdateFlowForResult(p, launcher, options)
            } else if (p.installStatus() == 11) {
                // Status 11 means the update has been downloaded
                activity.showUpdateSnackbar()
            }
            Unit
        }

        2 -> {
            val p = value as String?
            if (p != null) {
                activity.apply {
                    // The message is matched against two localized strings. Any other text does
                    // nothing, but it still reaches the reset below.
                    when (p) {
                        getString(R.string.logout_message_new) -> {
                            showConfirmDialog()
                        }

                        // Repository and preferences are cleared before the login screen starts.
                        // CLEAR_TASK with NEW_TASK removes the dashboard's task, so Back cannot
                        // return to it, and finish() also ends this activity.
                        getString(R.string.menu_logout) -> {
                            repository.clear()
                            prefs.clearAll()
                            observeFlows()
                            val intent = Intent(activity, ActivityLogInStart::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            }
                            startActivity(intent)
                            finish()
                        }
                    }

                    // We reset the message state back to null.
                    viewModel.accountsLiveData.value = null
                }
            }

            Unit
        }

        3 -> {
            (value as UiState<*>?)?.let { s ->
                activity.apply {
                    when (s) {
                        is UiState.Loading -> Unit

                        is UiState.Error -> Unit

                        is UiState.Success<*> -> {
                            // A Success with null data or success false changes nothing here, but
                            // it still reaches the reset at the end.
                            val data = s.data as UserDetailsResponse?

                            if (data != null && data.success) {

                                // Example: FREE with stored role ADMIN sets premium and the admin
                                // flag to true. FREE with any other role, or no role (read as ""),
                                // sets both to false. Any other subscription type sets both to
                                // true.
                                if (data.data.subscriptionType == "FREE") {

                                    // 🔐 Get logged-in role
                                    val loginRole = prefs.preferences.getString("isLoginRole", "") ?: ""

                                    if (loginRole == "ADMIN") {

                                        // 🔓 Admin
                                        viewModel.premiumAccess.value = true
                                        prefs.setAdminRole(true)

                                    } else {

                                        // 🔒 Other roles
                                        viewModel.premiumAccess.value = false
                                        prefs.setAdminRole(false)
                                    }

                                } else {

                                    // 🔓 Not on the free plan
                                    viewModel.premiumAccess.value = true
                                    prefs.setAdminRole(true)
                                }

                                // Clearing before addAll replaces the list instead of appending,
                                // so repeated responses do not duplicate entries. Branch 5 treats
                                // an empty list as a sign that no notifications are set up yet.
                                listenerList.clear()
                                listenerList.addAll(data.data.allowedNotifications)
                                val threshold = data.data.txnThresholdAmount
                                // The threshold is kept in pendingData for branch 5, which casts
                                // it to Int.
                                pendingData = threshold


                                // 🔹 Register this device's token unless the server already has it
                                val hasToken = data.data.deviceTokens.any {
                                    it.deviceToken == prefs.getDeviceToken()
                                }

                                // Example: server tokens [A, B] with stored token B skip
                                // registration, while stored token C calls registerDeviceToken(C).
                                if (!hasToken) {
                                    viewModel.registerDeviceToken(
                                        prefs.getDeviceToken()
                                    )
                                }
                            }
                        }
                    }

                    // Runs for every non-null state, including Loading and Error, so each emission
                    // is handled once.
                    viewModel.userDetailsState.value = null
                }
            }

            Unit
        }

        4 -> {
            (value as Boolean?)?.let { p ->
                val bottomNav: View? = (activity._binding!! as MainNavBinding).bottomNav
                // Both paths start a 200 ms fade and also set the final alpha and visibility
                // directly.
                if (p) {
                    // 👉 SHOW
                    bottomNav?.animate()
                        ?.alpha(1f)
                        ?.setDuration(200)
                        ?.setInterpolator(DecelerateInterpolator())
                    bottomNav?.visibility = View.VISIBLE
                    bottomNav?.alpha = 1f
                } else {
                    // 👉 HIDE
                    bottomNav?.animate()
                        ?.alpha(0f)
                        ?.setDuration(200)
                        ?.setInterpolator(DecelerateInterpolator())
                    bottomNav?.visibility = View.GONE
                    bottomNav?.alpha = 0f
                }
            }
            Unit
        }

        5 -> {
            (value as NotificationResponse?)?.let { p ->
                activity.apply {
                    if (p.success) {
                        if (listenerList.isEmpty()) {
                            // Falls back to 0 when branch 3 has not yet stored a threshold.
                            // Example: a stored 500 sends NotificationRequest(reminderTypes, 500,
                            // null, null, null). The request goes out only while listenerList is
                            // empty.
                            val threshold = if (pendingData != null) pendingData as Int else 0
                            val req = NotificationRequest(reminderTypes, threshold, null, null, null)
                            viewModel.submitNotificationRequest(req)
                        }
                    }
                    // Reset even when success is false, so a failed response is not retried from
                    // here.
                    viewModel.notificationState.value = null

                }
            }
            Unit
        }

        6 -> {
            val p = value as Boolean?
            if (p == true) {
                activity.apply {
                    // statusLiveData is reset only after a true value, so false or null leaves it
                    // unchanged.
                    refreshAccounts()
                    viewModel.statusLiveData.value = null
                }
            }
            Unit
        }

        7 -> {
            (value as UiState<*>?)?.let { s ->
                activity.apply {
                    when (s) {
                        is UiState.Loading -> {
                        }
                        is UiState.Error -> {
                            // An error only shows the message, and pendingItems keeps its previous
                            // contents.
                            showMessageOnce(s.message)
                        }
                        is UiState.Success<*> -> {
                            val data = s.data as AllBudgetFilter?
                            val items = data?.data ?: emptyList()
                            // Success with null data empties pendingItems, because items falls
                            // back to an empty list.
                            pendingItems.clear()
                            pendingItems.addAll(items)
                        }
                    }
                    // Cleared for Loading, Error and Success alike.
                    viewModel.budgetFilterState.value = null
                }
            }

            Unit
        }

        8 -> {
            val p = value as Boolean
            if (p) {
                activity.apply {
                    // Navigates to the report destination first, then marks nav_location as
                    // selected in the bottom bar.
                    navController.navigate(R.id.menu_report, null,
                        null)
                    (_binding!! as MainNavBinding).bottomNav.selectedItemId = R.id.nav_location

                    // Resetting to false means a later true emission triggers the navigation
                    // again, and false emissions are ignored.
                    viewModel.cancelEvents.value = false
                }
            }
            Unit
        }

        9 -> {
            val p = value as Boolean
            if (p) {
                activity.apply {
                    navController.navigate(R.id.nav_home, null,
                        null)
                    // We set the item as checkable before selecting it.
                    (_binding!! as MainNavBinding).bottomNav.menu.findItem(R.id.nav_home).isCheckable = true
                    (_binding!! as MainNavBinding).bottomNav.selectedItemId = R.id.nav_home

                    // Resetting retryEvents to false stops the same true value from sending the
                    // user home again.
                    viewModel.retryEvents.value = false
                }
            }
            Unit
        }

        else -> {
            val p = value as Boolean
            if (p) {
                // We set the item as checkable before selecting it.
                (activity._binding!! as MainNavBinding).bottomNav.menu.findItem(R.id.nav_settings).isCheckable = true
                (activity._binding!! as MainNavBinding).bottomNav.selectedItemId = R.id.nav_settings
                // Reset after selecting the settings tab, so only a fresh true emission reselects
                // it.
                activity.viewModel.dismissEvents.value = false
            }

            Unit
        }
    }

}
