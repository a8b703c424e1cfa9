/*
 * Shows a short toast with the message in [param] on the activity in [target], then clears the
 * error-shown flag on the fragment in [extra]. Kinds 10 and 11 run the same steps and differ only
 * in the fragment base type they cast [extra] to.
 */
package app.dispatch2

import android.app.Activity
import android.widget.Toast
import app.base.AnalyticsViewBindingFragment
import app.base.ViewBindingFragment

/**
 * Runnable that performs one of several deferred tasks; [kind] selects the task
 * and [target], [param] and [extra] carry its arguments.
 */
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val param: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // Every cast here throws if the argument has another type; a non-String [param] fails
            // before any toast appears.
            10 -> {
                val activity = target as Activity
                val resolveResponse = param as String
                val makeText = Toast.makeText(activity, resolveResponse, Toast.LENGTH_SHORT)
                makeText.setGravity(17, 0, 0)
                makeText.show()
                // The flag is cleared only after the toast is shown, so the fragment can show a
                // later error again.
                val baseViewModelFragment = extra as ViewBindingFragment<*>
                baseViewModelFragment.isErrorShown = false
            }
            11 -> {
                val activity = target as Activity
                val resolveResponse = param as String
                val makeText = Toast.makeText(activity, resolveResponse, Toast.LENGTH_SHORT)
                makeText.setGravity(17, 0, 0)
                makeText.show()
                val analyticsViewBindingFragment = extra as AnalyticsViewBindingFragment<*>
                analyticsViewBindingFragment.isErrorShown = false
            }
            else -> {
                // Any kind other than 10 or 11 throws at once, so nothing is shown and no flag
                // changes.
                throw IllegalArgumentException("Unknown kind: $kind")
            }
        }
    }
}
