package app.dashboard.handlers

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity

/**
 * Listener for the Play Store flexible-update download:
 *  - downloaded → [DashboardActivity.showUpdateSnackbar] (prompt the user to restart),
 *  - installed → unregisters the activity's update listener.
 */
class InstallStateListener(val activity: DashboardActivity) : InstallStateUpdatedListener {

    /**
     * Any other status is ignored, for example downloading or failed.
     */
    override fun onStateUpdate(state: InstallState) {
        activity.apply {
            when (state.installStatus()) {
                InstallStatus.DOWNLOADED -> showUpdateSnackbar()
                InstallStatus.INSTALLED -> {
                    // A null updateManager skips the call. When updateManager is set,
                    // updateListener must be non-null or !! throws.
                    updateManager?.unregisterListener(updateListener!!)
                }
            }
        }
    }
}
