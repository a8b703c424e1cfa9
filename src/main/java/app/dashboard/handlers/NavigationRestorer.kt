/*
 * Deferred UI fix-ups for DashboardActivity, run later on the main thread once posted.
 */
package app.dashboard.handlers

import app.databinding.MainNavBinding
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity

/**
 * Posted via [android.os.Handler.post]:
 *  - `kind = 0` → re-checks the currently selected bottom-nav tab.
 *  - any other kind → clears [DashboardActivity.isRestoring].
 */
class NavigationRestorer(val activity: DashboardActivity, val kind: Int) : Runnable {
    override fun run() {
        activity.apply {
            when (kind) {
                0 -> {
                    // Re-checking by id restores the highlight on the tab the bar still holds as
                    // selected, after the nav listener returned false for a tapped tab.
                    val selectedBottomNav = (binding as MainNavBinding).bottomNav.selectedItemId
                    ((binding as MainNavBinding).bottomNav.menu.findItem(selectedBottomNav))
                        .setChecked(true)
                }

                else -> {
                    isRestoring = false
                }
            }
        }
    }
}
