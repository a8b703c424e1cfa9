/*
 * Handles a back press for one of many screens, picking the action by the numeric id and casting
 * binding to the screen type that id expects. A screen builds one instance and registers it, or
 * calls proceed, so system back and in-app close buttons run the same steps. Fragments go up their
 * navigation graph, dialogs dismiss and activities finish, while the two onboarding pagers first
 * step back a page. If the binding's type does not match its id, a ClassCastException is thrown
 * when the callback fires, not when it is built.
 */
package app.quaviria.listeners

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.pellemex.expensemanager.account.fragment.FragmentOneTimeConfigureAccount
import com.pellemex.expensemanager.account.fragment.FragmentOneTimeCurrentBalance
import com.pellemex.expensemanager.account.ui.ActivityConfigureAccount
import app.category.CategoryListFragment
import app.account.ui2.CurrencyPickerFragment
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import com.pellemex.expensemanager.quaviRia.fragment.FragmentGroupAddMember
import com.pellemex.expensemanager.quaviRia.fragment.FragmentGroupMemberList
import com.pellemex.expensemanager.quaviRia.fragment.FragmentQuaviRia
import com.pellemex.expensemanager.login.ui.ActivityEmailVerification
import com.pellemex.expensemanager.login.ui.ActivityForgotPassword
import com.pellemex.expensemanager.login.ui.ActivityLogIn
import com.pellemex.expensemanager.login.ui.ActivityLogInStart
import com.pellemex.expensemanager.login.ui.ActivityRegister
import com.pellemex.expensemanager.login.ui.ActivityResetPassword
import com.pellemex.expensemanager.notification.fragment.FragmentAccountReminderNotification
import com.pellemex.expensemanager.notification.fragment.FragmentCategoryReminderNotification
import com.pellemex.expensemanager.notification.fragment.FragmentLabelReminderNotification
import com.pellemex.expensemanager.notification.fragment.FragmentNotification
import com.pellemex.expensemanager.notification.ui.ActivityNotification
import com.pellemex.expensemanager.onboarding.ui.ActivityCurrencyAccount
import com.pellemex.expensemanager.onboarding.ui.ActivityOnBoarding
import com.pellemex.expensemanager.onboarding.ui.ActivityOnBoardingStart
import com.pellemex.expensemanager.onboarding.ui.ActivityReminder
import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaAddTransaction
import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaSummary
import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaView
import app.recurrence.EndDateDialogFragment
import app.recurrence.RepeatTabsDialogFragment
import android.content.Intent

/**
 * Created enabled, so once added to a dispatcher it takes every back press until it is disabled or
 * removed.
 */
class BackPressCallback(val id: Int, val binding: Any) : OnBackPressedCallback(true) {
    // Most screens pass themselves first; the five that pass only themselves get their id by type.
    constructor(binding: Any, id: Int) : this(id, binding)
    /**
     * Maps a lone binding to an id by runtime type; any type not listed,
     * FragmentLabelReminderNotification included, falls through to 13, whose branch then requires
     * that type.
     */
    constructor(binding: Any) : this(
        when (binding) {
            is ActivityRegister -> 9
            is ActivityResetPassword -> 10
            is FragmentAccountReminderNotification -> 11
            is FragmentCategoryReminderNotification -> 12
            else -> 13
        },
        binding
    )

    /** The screens' name for a back step from code. */
    fun proceed() = handleOnBackPressed()

    /**
     * Each branch casts binding, and after the cast the val is smart-cast, so later calls in that
     * branch use the screen type directly.
     */
    override fun handleOnBackPressed() {
        when (id) {
            0 -> {
                // Dismisses only while the dialog is still attached to an activity, so a back
                // press after detaching does nothing.
                if ((binding as GroupAddMemberFragment).activity != null) binding.dismiss()
            }

            1 -> {
                if ((binding as InviteDialogFragment).activity != null) binding.dismiss()
            }

            // Posts true to memberAdded before leaving; postValue delivers later on the main
            // thread, so observers see it after navigateUp has run.
            2 -> {
                (binding as FragmentGroupAddMember).viewModel.memberAdded.postValue(true)
                binding.findNavController().navigateUp()
            }

            3 -> (binding as FragmentGroupMemberList).findNavController()
                .navigateUp()

            4 -> (binding as FragmentQuaviRia).findNavController()
                .navigateUp()

            5 -> {
                val act = binding as ActivityEmailVerification
                // Cancels the countdown first so its callbacks stop once the activity is gone; a
                // null timer is skipped.
                act.countDownTimer?.cancel()
                act.finish()
            }

            6 -> (binding as ActivityForgotPassword).finish()
            7 -> (binding as ActivityLogIn).finish()
            8 -> {
                val act = binding as ActivityLogInStart
                // Logs the exit event while the activity is still alive, before finishing.
                binding.logEvent("onLoginStartActExitAndroid")
                act.finish()
            }

            9 -> (binding as ActivityRegister).finish()
            10 -> (binding as ActivityResetPassword).finish()
            11 -> {
                (binding as FragmentAccountReminderNotification).findNavController().navigateUp()
            }

            12 -> {
                (binding as FragmentCategoryReminderNotification).findNavController().navigateUp()
            }

            13 -> {
                (binding as FragmentLabelReminderNotification).findNavController().navigateUp()
            }

            14 -> {
                (binding as FragmentNotification).findNavController().navigateUp()
            }

            15 -> (binding as ActivityNotification).finish()
            16 -> (binding as CategoryListFragment).dismiss()
            17 -> (binding as CurrencyPickerFragment).dismiss()
            18 -> {
                val act = binding as ActivityCurrencyAccount
                // binding!! throws if the view binding is null. Steps back one page, so page 2
                // goes to 1, and on page 0 the activity finishes.
                val pager = act.binding!!.pager
                if (pager.currentItem > 0) pager.currentItem = pager.currentItem - 1
                else act.finish()
            }

            19 -> {
                val act = binding as ActivityOnBoarding
                val pager = act.binding!!.pager
                if (pager.currentItem > 0) pager.currentItem = pager.currentItem - 1
                else act.finish()
            }

            20 -> (binding as ActivityOnBoardingStart).finish()
            21 -> (binding as ActivityReminder).finish()
            22 -> (binding as RepeatTabsDialogFragment).dismiss()
            23 -> (binding as EndDateDialogFragment).dismiss()
            24 -> {
                (binding as FragmentOneTimeConfigureAccount).run {
                    // Saves the account with fixed values and the base currency id from
                    // preferences; this branch neither navigates nor finishes.
                    viewModel().updateAccount(
                        "My Account",
                        0L,
                        "6687755c44fc8cbae596ab0a",
                        preferences().getBaseCurrencyItem()._id.toString()
                    )
                }

            }

            25 -> {
                (binding as FragmentOneTimeCurrentBalance).findNavController().navigateUp()
            }

            26 -> {
                (binding as ActivityPeldeViaAddTransaction).run {
                    // Removes both stored keys with a synchronous commit, so they are gone before
                    // the activity finishes.
                    prefs.preferences.edit().remove("addPeldeViaPaymentType").commit()
                    prefs.preferences.edit().remove("addPeldeViaConfirmation").commit()
                    finish()
                }
            }

            27 -> (binding as ActivityPeldeViaSummary).finish()
            28 -> (binding as ActivityPeldeViaView).finish()
            else -> {
                // Any id outside 0 to 28 must come with ActivityConfigureAccount; this bare cast
                // throws otherwise and smart-casts binding for the next two lines.
                binding as ActivityConfigureAccount
                // Starts the dashboard and then finishes, replacing this screen instead of
                // returning to the one below.
                binding.startActivity(Intent(binding, DashboardActivity::class.java))
                binding.finish()
            }
        }
    }
}
