/*
 * Packs several unrelated Android and Play services callbacks into one class, with the
 * constructor's kind picking what each callback does. As a window-insets listener it pads the view
 * by one inset mask and passes the insets on unchanged. As a task continuation it maps the task to
 * a fixed code, and as a failure listener it logs the exception. No state is shared between the
 * callbacks beyond kind.
 */
package app.ui.dispatch

import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import android.util.Log
import android.view.View
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.pellemex.expensemanager.budget.ui.ActivityAllActiveCloseBudget
import com.pellemex.expensemanager.budget.ui.ActivityBudgetTransaction
import com.pellemex.expensemanager.settings.ui.ActivityPassword
import com.pellemex.expensemanager.settings.ui.ActivitySecurity
import com.pellemex.expensemanager.settings.ui.ActivitySetting
import com.pellemex.expensemanager.subscription.ui.ActivityPremium
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumOne
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumTwo
import app.base.DialogTextFunction

/**
 * The kind numbering is shared across all roles, so a value picked for one role also decides the
 * others: kind 6 gives continuation code 403 and takes the else branch for insets.
 */
class DispatchHandler(
    @JvmField val kind: Int
) :
    OnApplyWindowInsetsListener,
    Continuation<Any?, Any>,
    DialogTextFunction,
    TabLayoutMediator.TabConfigurationStrategy,
    OnFailureListener {
    override fun onConfigureTab(tab: TabLayout.Tab, index: Int) {
        when (kind) {
            11 -> {
                val defaultIndex = ActivityPremiumOne.DEFAULT_INDEX
            }

            else -> {
                val defaultIndex = ActivityPremiumTwo.DEFAULT_INDEX
            }
        }
    }

    /**
     * Kinds not listed, such as 3, 6 or 11, take the else branch; all branches apply the same
     * padding step.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            0 -> {
                val padding = ActivityPassword.DEFAULT_INT
                // The view's padding on all four sides is replaced by the insets of mask 519, so
                // any padding set in the layout is overwritten on each insets pass.
                val bars = insets.getInsets(519)
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                // The insets are returned unchanged rather than consumed.
                return insets
            }

            1 -> {
                val padding = ActivitySecurity.DEFAULT_INT
                val bars = insets.getInsets(519)
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                return insets
            }

            2 -> {
                val padding = ActivitySetting.settingPadding
                val bars = insets.getInsets(519)
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                return insets
            }

            4 -> {
                val padding = ActivityAllActiveCloseBudget.DEFAULT_TAB_INDEX
                val bars = insets.getInsets(519)
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                return insets
            }

            5 -> {
                val padding = ActivityBudgetTransaction.defaultIndex
                val bars = insets.getInsets(519)
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                return insets
            }

            10 -> {
                val padding = ActivityPremium.DEFAULT_INDEX
                val bars = insets.getInsets(519)
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                return insets
            }

            12 -> {
                val padding = ActivityPremiumOne.DEFAULT_INDEX
                val bars = insets.getInsets(519)
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                return insets
            }

            else -> {
                val padding = ActivityPremiumTwo.DEFAULT_INDEX
                val bars = insets.getInsets(519)
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                return insets
            }
        }
    }

    /**
     * The same log line is written for every kind; the exception is only logged, never rethrown.
     */
    override fun onFailure(e: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
    }

    /**
     * The task's result and exception are never read. Kind 6 returns 403 and every other kind
     * returns -1, whatever the task's outcome.
     */
    override fun then(task: Task<Any?>): Any {
        when (kind) {
            6 -> {
                return 403
            }

            else -> return -1
        }
    }
}
