package app.tabs

import app.recurrence.RepeatTabsDialogFragment
import com.google.android.material.tabs.TabLayout

/**
 * Tab listener of the repeat sheet: swiping is off there, so a selected tab moves the pager to
 * its page.
 */
class TabSelectedListener(private val fragment: RepeatTabsDialogFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.binding.viewPager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
