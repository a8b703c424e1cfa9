/*
 * Routes the three buttons of ItemFragment's image sheet by kind. Kind 0 forwards to the
 * FragmentCallback kept in owner.extra, kind 1 starts the delete confirmation, and any other kind
 * starts sharing, both through ActionFunction. The last two act only while the fragment has an
 * activity, is added and is not being removed, and while that activity is neither finishing nor
 * destroyed. Any exception from the action is printed and swallowed.
 */
package app.picker

import android.view.View
import app.dashboard.adapter.FragmentCallback

class ButtonClickListener(
    val owner: ItemFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // Only the image-path constructor puts a FragmentCallback in extra, so kind 0 suits
            // mode 0 only.
            0 -> {
                (owner.extra as FragmentCallback).handleOnBackPressed()
            }

            1 -> {
                // Show the delete image confirmation safely
                val fragment = owner
                val block = ActionFunction(owner, 0)
                val activity = fragment.activity
                // These checks keep a dialog or chooser from being opened on an activity that is
                // going away.
                if (activity != null && fragment.isAdded && !fragment.isRemoving) {
                    try {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            block(activity)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                // Launch share intent safely
                val fragment = owner
                val block = ActionFunction(owner, 1)
                val activity = fragment.activity
                if (activity != null && fragment.isAdded && !fragment.isRemoving) {
                    try {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            block(activity)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
