/*
 * Shows a calendar limited to the current month, with weeks starting on Sunday and the view
 * opening on today. Each picked day is handed to a DateRangeChangeListener given the same bounds,
 * so both use identical limits.
 */
package app.account.schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.AnalyticsViewBindingFragment
import app.databinding.CalendarBinding
import java.util.Calendar

class DatePickerFragment :
    AnalyticsViewBindingFragment<CalendarBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = CalendarBinding.inflate(
        inflater,
        container
    )

    override fun setupListeners() {

        requireBinding().calendar.firstDayOfWeek =
            Calendar.SUNDAY

        val calendar =
            Calendar.getInstance()

        // Limit selection to the current month
        calendar.set(

            Calendar.DAY_OF_MONTH,

            1

        )

        val min =
            calendar.timeInMillis

        // Worked example: on 15 March, min is 1 March at the current clock time. Adding a month
        // gives 1 April, and day 0 rolls back to 31 March at that time, which becomes max.
        calendar.add(
            Calendar.MONTH,
            1
        )

        calendar.set(

            Calendar.DAY_OF_MONTH,

            0

        )

        val max =
            calendar.timeInMillis

        requireBinding().calendar.minDate =
            min

        requireBinding().calendar.maxDate =
            max

        val current =
            Calendar.getInstance()

        requireBinding().calendar.date =
            current.timeInMillis

        requireBinding().calendar
            .setOnDateChangeListener(

                DateRangeChangeListener(
                    min,
                    max,
                    this
                )

            )

    }

    override fun setupClickListeners() {}
}
