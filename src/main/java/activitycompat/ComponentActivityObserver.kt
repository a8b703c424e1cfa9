/*
 * Reacts to lifecycle events of one activity in a mode fixed at construction: on stop it cancels
 * input still queued on the decor view, and on destroy it clears activity state and detaches the
 * activity's fully-drawn executor.
 */
package activitycompat

import android.app.Activity
import android.view.View
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * @param kind selects the behaviour: 0 cancels pending input events when the activity stops,
 * any other value releases the activity's resources when it is destroyed.
 */
class ComponentActivityObserver(activity: ComponentActivity, kind: Int) : LifecycleEventObserver {
    val activity: ComponentActivity
    val kind: Int

    init {
        this.kind = kind
        this.activity = activity
    }

    public override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            // peekDecorView does not create the decor, so a window that never built one is left
            // alone, and either null skips the cancel.
            0 -> if (event === Lifecycle.Event.ON_STOP) {
                val window: Window? = activity.getWindow()
                if (window != null) {
                    val peekDecorView: View? = window.peekDecorView()
                    if (peekDecorView != null) {
                        peekDecorView.cancelPendingInputEvents()
                    }
                }
            }
            else -> if (event === Lifecycle.Event.ON_DESTROY) {
                activity.b.b = null
                // Skipped when the activity is only being recreated for a configuration change.
                if (!activity.isChangingConfigurations()) {
                    activity.f().a()
                }
                // The executor may still be posted as a Runnable and registered as a draw
                // listener, so both are removed.
                val executor: ReportFullyDrawnExecutor = activity.f
                val executorActivity: Activity = executor.activity
                executorActivity.getWindow().getDecorView().removeCallbacks(executor)
                executorActivity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(executor)
            }
        }
    }
}
