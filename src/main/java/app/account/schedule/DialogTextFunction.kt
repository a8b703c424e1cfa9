package app.account.schedule

import android.view.View
import app.recurrence.EndDateDialogFragment

/**
 * Clicks of the repeat screen; kind tells the control. 0: the ends row opens the end-date picker,
 * whose choice comes back through RecurrenceStateObserver. 1 and 2: the previous and next arrows
 * move the unit pager one page, which PagerCallback then titles.
 */
class DialogTextFunction(val fragment: RecurrenceFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pager = fragment.requireBinding().unitPager
        when (kind) {
            0 -> EndDateDialogFragment().show(fragment.parentFragmentManager, "EndDateDialog")
            1 -> pager.currentItem = pager.currentItem - 1
            else -> pager.currentItem = pager.currentItem + 1
        }
    }
}
