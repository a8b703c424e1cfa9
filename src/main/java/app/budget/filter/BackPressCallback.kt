/*
 * Handles the system back press for many screens through one OnBackPressedCallback class. The
 * target field holds the screen, and kind decides how target is cast and what back does.
 * Activities are finished, dialogs are dismissed and navigation fragments go back with navigateUp.
 * The premium screens may start DashboardActivity first, and the budget fragment closes its own
 * overlays before it leaves.
 */
package app.budget.filter

import android.content.Intent
import android.view.View
import android.view.animation.Animation
import androidx.activity.OnBackPressedCallback
import app.currency.CurrencyListDialogFragment
import app.databinding.FragmentBudgetBinding
import app.paywall.PaywallFragment
import app.util.KeyboardUtils
import androidx.navigation.fragment.NavHostFragment
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.ui.ActivityAllActiveCloseBudget
import com.pellemex.expensemanager.budget.ui.ActivityBudgetTransaction
import com.pellemex.expensemanager.currency.CurrencyFragment
import com.pellemex.expensemanager.dashboard.torvaLio.fragment.FragmentShowMoreTorvaLio
import com.pellemex.expensemanager.dashboard.cashflow.FragmentCashFlow
import com.pellemex.expensemanager.dashboard.fragment.FragmentBudget
import com.pellemex.expensemanager.dashboard.statistics.FragmentCredit
import com.pellemex.expensemanager.dashboard.statistics.FragmentReport
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import com.pellemex.expensemanager.subscription.ui.ActivityPremium
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumOne
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumTwo

class BackPressCallback private constructor(
    val target: Any,
    val kind: Int,
    enabled: Boolean,
) : OnBackPressedCallback(enabled) {

    /**
     * Callbacks built this way start enabled. The MainScreenController constructor (kind 8, disabled
     * at start) is in BackPressCallbackLibraryParts.kt.
     */
    constructor(target: Any, kind: Int) : this(target, kind, true)

    /**
     * Each kind must match the real type of target, or the cast throws ClassCastException; any
     * kind that is not listed falls to the last branch and is treated as a FragmentReport.
     */
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> (target as ActivityAllActiveCloseBudget).finish()
            1 -> (target as ActivityBudgetTransaction).finish()

            2 -> {
                val f = target as PaywallFragment
                // Dismisses only while the fragment is still attached to an activity.
                if (f.getActivity() != null) f.dismiss()
            }

            3 -> (target as CurrencyListDialogFragment).dismiss()
            4 -> NavHostFragment.findNavController(target as CurrencyFragment).navigateUp()

            5 -> {
                val a = target as ActivityPremium
                // When the isOB extra is true (it reads false if absent), DashboardActivity is
                // started and this activity is finished; otherwise the activity just finishes.
                if (a.getIntent().getBooleanExtra("isOB", false)) {
                    a.startActivity(Intent(a, DashboardActivity::class.java))
                    a.finish()
                } else {
                    a.finish()
                }
                a.finish()
            }

            6 -> {
                val a = target as ActivityPremiumOne
                // With isOB true, DashboardActivity is started; otherwise the activity finishes.
                if (a.getIntent().getBooleanExtra("isOB", false)) {
                    a.startActivity(Intent(a, DashboardActivity::class.java))
                } else {
                    a.finish()
                }
            }

            7 -> {
                val a = target as ActivityPremiumTwo
                if (a.getIntent().getBooleanExtra("isOB", false)) {
                    a.startActivity(Intent(a, DashboardActivity::class.java))
                    a.finish()
                } else {
                    a.finish()
                }
            }

            9 -> NavHostFragment.findNavController(target as FragmentShowMoreTorvaLio).navigateUp()
            10 -> NavHostFragment.findNavController(target as FragmentCashFlow).navigateUp()

            11 -> {
                // Back here undoes one layer per press. An open panel closes first; if no panel is
                // open, selection mode ends; only when neither applies does the fragment report
                // the close and navigate up.
                val f = target as FragmentBudget
                // The keyboard is hidden on every press, but only while the fragment still has a
                // context.
                val context = f.getContext()
                if (context != null) {
                    val binding: FragmentBudgetBinding =
                        f.binding as FragmentBudgetBinding
                    KeyboardUtils.hideKeyboard(context, binding.root)
                }
                // Closing hides the overlay, plays the close animation, sets both panels to state
                // 1 and clears isPanelOpen, so the next press moves on to the later checks.
                if (f.isPanelOpen) {
                    (f.binding as FragmentBudgetBinding).panelOverlay.setVisibility(View.GONE)
                    val view = (f.binding as FragmentBudgetBinding).panelView
                    view.startAnimation(f.panelCloseAnimation.getValue() as Animation)
                    (f.binding as FragmentBudgetBinding).firstPanel.setState(1)
                    (f.binding as FragmentBudgetBinding).secondPanel.setState(1)
                    f.isPanelOpen = false
                } else if (f.isSelectionMode) {
                    (f.binding as FragmentBudgetBinding).viewPager.setUserInputEnabled(true)
                    (f.binding as FragmentBudgetBinding).closeIcon.setImageResource(R.drawable.cross_icon)
                    // Pager swiping was turned back on and the close icon reset just above;
                    // exitSelectionMode runs, and then isSelectionMode is cleared.
                    f.exitSelectionMode()
                    f.isSelectionMode = false
                } else {
                    // budgetClosed is set to true on the repository before navigating up, so
                    // anything observing it sees the close.
                    f.repository.budgetClosed.setValue(true)
                    NavHostFragment.findNavController(f).navigateUp()
                }
            }

            12 -> NavHostFragment.findNavController(target as FragmentCredit).navigateUp()
            else -> NavHostFragment.findNavController(target as FragmentReport).navigateUp()
        }
    }
}
