package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.account.schedule.CalendarFragment
import app.account.schedule.DatePickerFragment
import app.account.schedule.PlaceholderFragment
import app.account.schedule.WeekdayFragment
import app.account.ui2.AccountSetupFragment
import app.account.ui2.CurrencySelectionFragment
import app.account.ui2.GoalSelectionFragment

/**
 * The app's pagers; the third argument, the kind, picks the pages: 0 onboarding (the goal; the
 * goal screen then hands on to the notifications screen), 1 the currency-and-account screen, 2 the repeat units day/week/month/year, 3 the
 * repeat tabs basic/weekly/monthly.
 * (The recurrence screen names the kind size.)
 */
class TabPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle, val size: Int) :
    FragmentStateAdapter(manager, lifecycle) {

    private val pages: List<() -> Fragment> = when (size) {
        0 -> listOf(::GoalSelectionFragment)
        1 -> listOf(::CurrencySelectionFragment, ::AccountSetupFragment)
        2 -> listOf(::PlaceholderFragment, ::WeekdayFragment, ::DatePickerFragment, ::CalendarFragment)
        else -> listOf(::PlaceholderFragment, ::WeekdayFragment, ::DatePickerFragment)
    }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]()
}
