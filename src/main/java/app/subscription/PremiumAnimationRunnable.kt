/*
 * Drives the header of ActivityPremiumTwo by action code: 0 fades it in over 300 ms unless it is
 * already visible, 1 sets it GONE, and any other code sets it VISIBLE. Action 0 reuses this class
 * with code 2 as the animation's start action, so the header becomes visible as the fade begins.
 */
package app.subscription

import android.view.View
import app.databinding.ContentScrollBinding
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumTwo

class PremiumAnimationRunnable(
    private val activity: ActivityPremiumTwo,
    private val action: Int
) : Runnable {

    override fun run() {
        val defaultIndex = ActivityPremiumTwo.DEFAULT_INDEX
        when (action) {

            0 -> {
                if ((activity.binding!! as ContentScrollBinding).header.root.visibility != View.VISIBLE) {
                    (activity.binding!! as ContentScrollBinding).header.root.animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(300)
                        .withStartAction(PremiumAnimationRunnable(activity, 2))
                        .start()
                }
                // Cleared whether or not the animation ran.
                activity.sliderStarted = false
            }
            1 -> {
                (activity.binding!! as ContentScrollBinding).header.root.visibility = View.GONE
            }
            else -> {
                (activity.binding!! as ContentScrollBinding).header.root.visibility = View.VISIBLE
            }
        }
    }
}
