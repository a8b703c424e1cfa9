/*
 * Scrolls the activity's scroll view when run from a post. actionId 0 goes to titleLabel's bottom
 * edge, and any other id goes back to the top.
 */
package app.peldevia

import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaAddTransaction

class PeldeViaScrollRunnable(
    private val activity: ActivityPeldeViaAddTransaction,
    private val actionId: Int
) : Runnable {
    override fun run() {
        when (actionId) {
            0 -> {
                activity.binding.scrollView.smoothScrollTo(
                    0,
                    activity.binding.statsBinding.titleLabel.bottom
                )
            }
            else -> {
                activity.binding.scrollView.smoothScrollTo(0, 0)
            }
        }
    }
}
