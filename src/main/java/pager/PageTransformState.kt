package pager

import androidx.viewpager2.widget.ViewPager2
import app.account.schedule.PagerCallback

/**
 * Keeps a pager as tall as the page it shows: callback (PagerCallback mode 3) measures the page
 * being left and the one coming in on each scroll step and sets the pager's height between them.
 * pager is the pager the callback is registered on; viewPager is the same pager, as the height
 * updater reads it.
 */
class PageTransformState {
    @JvmField var viewPager: ViewPager2? = null

    var pager: ViewPager2?
        get() = viewPager
        set(value) { viewPager = value }

    val callback = PagerCallback(this, 3)
}
