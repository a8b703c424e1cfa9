/*
 * Decides what a back press does for many screens from one OnBackPressedCallback. The integer mode
 * picks a branch, and each branch casts target to the one screen type it expects. It then finishes
 * an activity, dismisses a dialog fragment, or pops a fragment's navigation back stack. A few
 * branches first clean up, for example by cancelling a timer, hiding the keyboard or clearing a
 * stored preference. The callback is created enabled, so it takes over back as soon as it is
 * registered. The mode and the target's type must agree, because a mismatch fails with a
 * ClassCastException only when back is pressed.
 */
package app.profile

import androidx.activity.OnBackPressedCallback
import app.budget.dialog.BudgetDialogFragment
import app.budget.dialog.BudgetSetUpDialog
import app.login.ui.ForgotPasswordFragment
import app.login.ui.OtpVerifyFragment
import budget.ui.BudgetFormFragment
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.profile.ActivityProfile
import com.pellemex.expensemanager.settings.fragment.AccountTypeFragment
import com.pellemex.expensemanager.settings.fragment.ConfigureAccountFragment
import com.pellemex.expensemanager.settings.fragment.CurrentBalanceFragment
import com.pellemex.expensemanager.settings.fragment.FragmentAccountBalanceRecords
import com.pellemex.expensemanager.settings.fragment.FragmentAddSubCategory
import com.pellemex.expensemanager.settings.fragment.FragmentAddTemplate
import com.pellemex.expensemanager.settings.fragment.FragmentCategory
import com.pellemex.expensemanager.settings.fragment.FragmentCategoryAdd
import com.pellemex.expensemanager.settings.fragment.FragmentCategoryEdit
import com.pellemex.expensemanager.settings.fragment.FragmentChangePassword
import com.pellemex.expensemanager.settings.fragment.FragmentContactUs
import com.pellemex.expensemanager.settings.fragment.FragmentCreateAccount
import com.pellemex.expensemanager.settings.fragment.FragmentCreateLabels
import com.pellemex.expensemanager.settings.fragment.FragmentEditIconColor
import com.pellemex.expensemanager.settings.fragment.FragmentLabels
import com.pellemex.expensemanager.settings.fragment.FragmentResetData
import com.pellemex.expensemanager.settings.fragment.FragmentSecurity
import com.pellemex.expensemanager.settings.fragment.FragmentSettingAccount
import com.pellemex.expensemanager.settings.fragment.FragmentSettings
import com.pellemex.expensemanager.settings.fragment.FragmentTemplate
import com.pellemex.expensemanager.settings.fragment.FragmentToolsWidget
import com.pellemex.expensemanager.settings.ui.ActivityContactUs
import com.pellemex.expensemanager.settings.ui.ActivityNewPin
import com.pellemex.expensemanager.settings.ui.ActivitySecurity
import androidx.navigation.fragment.NavHostFragment
import androidx.core.os.bundleOf
import app.util3.PreferenceStore

// Shared back-press handler; mode selects the screen it belongs to.
class BackPressCallback(
    val target: Any,
    val mode: Int
) : OnBackPressedCallback(true) {
    /** The names the settings handlers and budget/ui/MultiActionClickListener call it by. */
    fun navigateBack() = handleOnBackPressed()

    /**
     * Second alias for the same handler; both aliases and a system back press run identical logic,
     * so behaviour only needs changing in handleOnBackPressed.
     */
    fun handle() = handleOnBackPressed()

    /**
     * Every branch ends by leaving the current screen; any mode outside 0 through 28, including
     * negative values, falls through to the BudgetDialogFragment branch at the bottom.
     */
    override fun handleOnBackPressed() {
        when (mode) {
            0 -> {
                (target as ActivityProfile).finish()
            }

            1 -> {
                val verify = target as OtpVerifyFragment

                // The resend timer is cancelled before dismissing so it cannot keep ticking
                // against a dismissed fragment; it is nullable, so a fragment that never started
                // one skips the cancel.
                verify.resendTimer?.cancel()
                verify.dismiss()
            }

            2 -> {
                (target as ForgotPasswordFragment).dismiss()
            }

            3 -> {
                val createFragment = target as BudgetFormFragment
                // Focus is cleared and the keyboard hidden before dismissal so the soft keyboard
                // does not stay open over the screen underneath.
                createFragment.clearFocusAndHideKeyboard()
                createFragment.dismiss()
            }

            4 -> {
                // Most fragment modes share this same NavHostFragment.findNavController(...).popBackStack() step with no extra cleanup.
                NavHostFragment.findNavController(target as AccountTypeFragment).popBackStack()
            }

            5 -> {
                NavHostFragment.findNavController(target as ConfigureAccountFragment).popBackStack()
            }

            6 -> {
                NavHostFragment.findNavController(target as CurrentBalanceFragment).popBackStack()
            }

            7 -> {
                NavHostFragment.findNavController(target as FragmentAccountBalanceRecords).popBackStack()
            }

            8 -> {
                NavHostFragment.findNavController(target as FragmentAddSubCategory).popBackStack()
            }

            9 -> {
                val tempFragment = target as FragmentAddTemplate
                // If the form was opened with accountType equal to CreatedAccountListTemplate,
                // back navigates forward to the template list and passes that same accountType in
                // the bundle instead of popping; any other value simply pops.
                if (tempFragment.accountType == "CreatedAccountListTemplate") {
                    NavHostFragment.findNavController(tempFragment).navigate(
                        R.id.action_fragmentAddTemplate_to_fragmentTemplate,
                        bundleOf(
                            Pair(
                                "accountType",
                                tempFragment.accountType
                            )
                        ), null
                    )
                } else {
                    NavHostFragment.findNavController(tempFragment).popBackStack()
                }
                // Runs after either navigation branch, so the stored addTemplatePaymentType is
                // dropped whichever way the user leaves the form.
                PreferenceStore.removeValue(
                    tempFragment.preferenceStore.preferences,
                    "addTemplatePaymentType"
                )
            }

            10 -> {
                NavHostFragment.findNavController(target as FragmentCategory).popBackStack()
            }

            11 -> {
                val frag = target as FragmentCategoryAdd
                val dialog2 = frag.preferenceStore
                // The stored category nature is removed before popping, so that value does not
                // outlive this screen.
                dialog2.removeCategoryNature()
                NavHostFragment.findNavController(frag).popBackStack()
            }

            12 -> {
                NavHostFragment.findNavController(target as FragmentCategoryEdit).popBackStack()
            }

            13 -> {
                NavHostFragment.findNavController(target as FragmentChangePassword).popBackStack()
            }

            14 -> {
                NavHostFragment.findNavController(target as FragmentContactUs).popBackStack()
            }

            15 -> {
                NavHostFragment.findNavController(target as FragmentCreateAccount).popBackStack()
            }

            16 -> {
                NavHostFragment.findNavController(target as FragmentCreateLabels).popBackStack()
            }

            17 -> {
                NavHostFragment.findNavController(target as FragmentEditIconColor).popBackStack()
            }

            18 -> {
                NavHostFragment.findNavController(target as FragmentLabels).popBackStack()
            }

            19 -> {
                NavHostFragment.findNavController(target as FragmentResetData).popBackStack()
            }

            20 -> {
                NavHostFragment.findNavController(target as FragmentSecurity).popBackStack()
            }

            21 -> {
                NavHostFragment.findNavController(target as FragmentSettingAccount).popBackStack()
            }

            // Unlike the other fragment modes, the settings screen finishes its whole host
            // activity rather than popping its own back stack.
            22 -> {
                (target as FragmentSettings).requireActivity().finish()
            }

            23 -> {
                NavHostFragment.findNavController(target as FragmentTemplate).popBackStack()
            }

            24 -> {
                NavHostFragment.findNavController(target as FragmentToolsWidget).popBackStack()
            }

            25 -> {
                (target as ActivityContactUs).finish()
            }

            26 -> {
                (target as ActivityNewPin).finish()
            }

            27 -> {
                (target as ActivitySecurity).finish()
            }

            28 -> {
                val dialog = target as BudgetSetUpDialog
                // Completion is posted to the repository's budgetSetUpCompleted LiveData before
                // dismissing, so backing out of the set-up dialog still reports set-up as done to
                // its observers.
                dialog.repository.budgetSetUpCompleted.postValue(true)
                dialog.dismiss()
            }

            else -> {
                // Catch-all branch: any unlisted mode must be paired with a BudgetDialogFragment,
                // whose keyboard is hidden before it is dismissed.
                val fragment = target as BudgetDialogFragment
                fragment.hideKeyboard()
                fragment.dismiss()
            }
        }
    }
}
