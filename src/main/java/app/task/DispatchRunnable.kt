/*
 * Runs one of three tasks chosen by kind. Kind 5 notifies a copied list of EmojiCompat init
 * callbacks; the other kinds auto-advance the pager on one of two premium screens. The pager kinds
 * repost themselves on sliderHandler every 3000 ms and keep running until the runnable is removed
 * from that handler.
 */
package app.task

import app.databinding.ContentScrollBinding
import app.databinding.ShimmerHomeBinding
import androidx.emoji2.text.EmojiCompat
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumOne
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumTwo

class DispatchRunnable(
    val target: Any?,
    val value: Int,
    val kind: Int,
) : Runnable {

    /**
     * Kind 5 copies the list into a new ArrayList, so later changes to the caller's list do not
     * change which callbacks run. The throwable is passed to onFailed.
     */
    constructor(list: List<*>, value: Int, throwable: Throwable?) :
        this(ArrayList(requireNotNull(list) { "initCallbacks cannot be null" }), value, 5) {
        this.throwable = throwable
    }

    /**
     * The secondary constructor assigns this after the property initializers have run, so its
     * value is not reset to null. The primary constructor leaves it null.
     */
    private var throwable: Throwable? = null

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            5 -> {
                val callbacks = target as ArrayList<EmojiCompat.InitCallback>
                val count = callbacks.size
                // A value of 1 calls onInitialized on each callback; any other value calls
                // onFailed with the stored throwable.
                if (value != 1) {
                    var i = 0
                    while (i < count) {
                        callbacks[i].onFailed(throwable)
                        i++
                    }
                } else {
                    var i = 0
                    while (i < count) {
                        callbacks[i].onInitialized()
                        i++
                    }
                }
            }
            6 -> {
                val activity = target as ActivityPremiumOne
                var cur = (activity.binding!! as ShimmerHomeBinding).cardBinding.pager.currentItem
                // value is the page count and must be positive. For example, with 3 pages, item 2
                // wraps to (2 + 1) % 3 = 0; a value of 0 throws ArithmeticException.
                cur = (cur + 1) % value
                (activity.binding!! as ShimmerHomeBinding).cardBinding.pager.currentItem = cur
                activity.sliderHandler.postDelayed(this, 3000L)
            }
            else -> {
                val activity = target as ActivityPremiumTwo
                var cur = (activity.binding!! as ContentScrollBinding).footerPanel.pager.currentItem
                cur = (cur + 1) % value
                (activity.binding!! as ContentScrollBinding).footerPanel.pager.currentItem = cur
                activity.sliderHandler.postDelayed(this, 3000L)
            }
        }
    }
}
