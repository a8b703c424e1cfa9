package app.profile

import activitycompat.s_2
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
import G4.u0_2
import a.a_2
import y4.ViewUtils

// Shared back-press handler; mode selects the screen it belongs to.
class BackPressCallback(
    val target: Any,
    val mode: Int
) : s_2(true) {
    /**
     * mode fixes the expected target type. A target of any other class throws ClassCastException
     * at the cast.
     */
    override fun a() {
        when (mode) {
            0 -> {
                (target as ActivityProfile).finish()
            }

            1 -> {
                val verify = target as OtpVerifyFragment

                // The resend countdown is cancelled before a0(), so it stops once this screen is
                // dismissed.
                verify.resendTimer?.cancel()
                verify.a0()
            }

            2 -> {
                (target as ForgotPasswordFragment).a0()
            }

            3 -> {
                val createFragment = target as BudgetFormFragment
                // Focus is cleared and the keyboard hidden before a0(), so the keyboard does not
                // stay open after leaving.
                createFragment.clearFocusAndHideKeyboard()
                createFragment.a0()
            }

            4 -> {
                // Most fragment modes share this same u0_2.x(...).b() step with no extra cleanup.
                u0_2.x(target as AccountTypeFragment).b()
            }

            5 -> {
                u0_2.x(target as ConfigureAccountFragment).b()
            }

            6 -> {
                u0_2.x(target as CurrentBalanceFragment).b()
            }

            7 -> {
                u0_2.x(target as FragmentAccountBalanceRecords).b()
            }

            8 -> {
                u0_2.x(target as FragmentAddSubCategory).b()
            }

            9 -> {
                val tempFragment = target as FragmentAddTemplate
                // Only the "CreatedAccountListTemplate" entry takes the explicit action to the
                // template screen, carrying accountType along. Every other entry uses the shared
                // b() step.
                if (tempFragment.accountType == "CreatedAccountListTemplate") {
                    u0_2.x(tempFragment).a(
                        R.id.action_fragmentAddTemplate_to_fragmentTemplate,
                        a_2.h(
                            Pair(
                                "accountType",
                                tempFragment.accountType
                            )
                        ), null
                    )
                } else {
                    u0_2.x(tempFragment).b()
                }
                // Runs after either branch, always with the "addTemplatePaymentType" key.
                ViewUtils.a(
                    tempFragment.d0().a,
                    "addTemplatePaymentType"
                )
            }

            10 -> {
                u0_2.x(target as FragmentCategory).b()
            }

            11 -> {
                val frag = target as FragmentCategoryAdd
                // d0().a() is called before the shared step, so it runs while the fragment is
                // still current.
                val dialog2 = frag.d0()
                dialog2.a()
                u0_2.x(frag).b()
            }

            12 -> {
                u0_2.x(target as FragmentCategoryEdit).b()
            }

            13 -> {
                u0_2.x(target as FragmentChangePassword).b()
            }

            14 -> {
                u0_2.x(target as FragmentContactUs).b()
            }

            15 -> {
                u0_2.x(target as FragmentCreateAccount).b()
            }

            16 -> {
                u0_2.x(target as FragmentCreateLabels).b()
            }

            17 -> {
                u0_2.x(target as FragmentEditIconColor).b()
            }

            18 -> {
                u0_2.x(target as FragmentLabels).b()
            }

            19 -> {
                u0_2.x(target as FragmentResetData).b()
            }

            20 -> {
                u0_2.x(target as FragmentSecurity).b()
            }

            21 -> {
                u0_2.x(target as FragmentSettingAccount).b()
            }

            // Settings closes its whole host activity instead of stepping back inside it.
            22 -> {
                (target as FragmentSettings).T().finish()
            }

            23 -> {
                u0_2.x(target as FragmentTemplate).b()
            }

            24 -> {
                u0_2.x(target as FragmentToolsWidget).b()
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
                // The i2 value is set to true before a0(), so it is already in place when the
                // dialog goes away.
                dialog.k0().i2.h(true)
                dialog.a0()
            }

            else -> {
                // Every mode above 28, or below 0, lands here and needs a BudgetDialogFragment
                // target.
                val fragment = target as BudgetDialogFragment
                fragment.hideKeyboard()
                fragment.a0()
            }
        }
    }
}
