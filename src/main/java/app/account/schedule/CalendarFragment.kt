/*
 * Shows a calendar whose weeks start on Sunday and passes its date changes to a
 * DateSelectionListener built with this fragment.
 */
package app.account.schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.AnalyticsViewBindingFragment
import app.calendar.DateSelectionListener
import app.databinding.CalendarBinding
import java.util.Calendar

class CalendarFragment : AnalyticsViewBindingFragment<CalendarBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): CalendarBinding {
        return CalendarBinding.inflate(inflater, container)
    }

    override fun setupListeners() {
        requireBinding().calendar.firstDayOfWeek = Calendar.SUNDAY
        requireBinding().calendar.setOnDateChangeListener(
            DateSelectionListener(this, 3)
        )
    }

    /**
     * Empty because the calendar's only interaction is handled by the date change listener set in
     * setupListeners.
     */
    override fun setupClickListeners() {
    }
}
