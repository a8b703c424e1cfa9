package app.settings.handlers

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * Runs block with the host activity, only while the fragment is added and not being removed and
 * its activity is neither finishing nor destroyed. Exceptions from block are printed and
 * swallowed, as in the screens' inline form of this guard.
 */
fun performOnceAndCatch(fragment: Fragment, block: (Activity) -> Any?) {
    val activity = fragment.activity ?: return
    if (fragment.isAdded && !fragment.isRemoving) {
        try {
            if (!activity.isFinishing && !activity.isDestroyed) block(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** The same guard, called on the fragment itself. */
fun Fragment.runOnUi(block: (Activity) -> Any?) = performOnceAndCatch(this, block)
