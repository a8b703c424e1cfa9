/*
 * Turns a numeric mode into a pair of formatted start and end date strings, exposed as a
 * no-argument function so callers can invoke it when they need the range. Modes 0 to 4 call
 * Utils.setToNow on the fragment's shared calendar, move it back by a fixed span and pair the
 * result with Utils.formatNow. Mode 5 uses formatNow for both ends. Modes 6 and 7, and any other
 * value, derive the current week, month or year from a fresh Calendar. Modes 0 to 4 leave
 * fragment.calendar at the computed start date.
 */
package app.torvalio

import app.kotlin.Utils

import com.pellemex.expensemanager.dashboard.torvaLio.fragment.FragmentShowMoreTorvaLio

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateRangeProvider(
    private val fragment: FragmentShowMoreTorvaLio,
    private val mode: Int,
) : () -> Pair<String, String> {
    override fun invoke(): Pair<String, String> =
        when (mode) {
            0 -> {
                Utils.setToNow(fragment.calendar)
                fragment.calendar.add(Calendar.DAY_OF_YEAR, -7)
                val start = fragment.apiDateFormat.format(fragment.calendar.time)
                val end = Utils.formatNow(fragment.apiDateFormat)
                Pair(start, end)
            }

            1 -> {
                Utils.setToNow(fragment.calendar)
                fragment.calendar.add(Calendar.DAY_OF_YEAR, -30)
                val start = fragment.apiDateFormat.format(fragment.calendar.time)
                val end = Utils.formatNow(fragment.apiDateFormat)
                Pair(start, end)
            }

            2 -> {
                Utils.setToNow(fragment.calendar)
                // Twelve weeks is 84 days back.
                fragment.calendar.add(Calendar.WEEK_OF_YEAR, -12)
                val start = fragment.apiDateFormat.format(fragment.calendar.time)
                val end = Utils.formatNow(fragment.apiDateFormat)
                Pair(start, end)
            }

            3 -> {
                Utils.setToNow(fragment.calendar)
                // Calendar clamps the day of month when the target month is shorter, so stepping
                // back from a 31st into a 30-day month gives the 30th.
                fragment.calendar.add(Calendar.MONTH, -6)
                val start = fragment.apiDateFormat.format(fragment.calendar.time)
                val end = Utils.formatNow(fragment.apiDateFormat)
                Pair(start, end)
            }

            4 -> {
                Utils.setToNow(fragment.calendar)
                fragment.calendar.add(Calendar.YEAR, -1)
                val start = fragment.apiDateFormat.format(fragment.calendar.time)
                val end = Utils.formatNow(fragment.apiDateFormat)
                Pair(start, end)
            }

            5 -> {
                val now = Utils.formatNow(fragment.apiDateFormat)
                Pair(now, now)
            }

            6 -> {
                val today = Date()
                // Uses its own yyyy-MM-dd formatter in US locale rather than
                // fragment.apiDateFormat, so this mode's output follows that pattern whatever
                // apiDateFormat is.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val calendar = Calendar.getInstance().apply { time = today }

                calendar.firstDayOfWeek = Calendar.SUNDAY
                // With Sunday as the first day of the week, setting DAY_OF_WEEK to Sunday moves
                // back to the start of the current week. For a Wednesday that is three days back,
                // and adding six then gives the Saturday.
                calendar.set(
                    Calendar.DAY_OF_WEEK,
                    Calendar.SUNDAY,
                )
                val startDate = calendar.time
                calendar.add(Calendar.DAY_OF_WEEK, 6)
                val endDate = calendar.time

                val start = dateFormat.format(startDate)
                val end = dateFormat.format(endDate)

                Pair(start, end)
            }

            7 -> {
                val calendar = Calendar.getInstance()
                calendar.set(
                    Calendar.DAY_OF_MONTH,
                    1,
                )
                val start = fragment.apiDateFormat.format(calendar.time)
                // getActualMaximum gives the length of the current month, such as 28 or 29 in
                // February and 31 in March.
                calendar.set(
                    Calendar.DAY_OF_MONTH,
                    calendar.getActualMaximum(Calendar.DAY_OF_MONTH),
                )
                val end = fragment.apiDateFormat.format(calendar.time)
                Pair(start, end)
            }

            else -> {
                val calendar = Calendar.getInstance()
                calendar.set(
                    Calendar.DAY_OF_YEAR,
                    1,
                )
                val start = fragment.apiDateFormat.format(calendar.time)
                // The last day of the year is day 365, or 366 in a leap year. This branch serves
                // every mode outside 0 to 7.
                calendar.set(
                    Calendar.DAY_OF_YEAR,
                    calendar.getActualMaximum(Calendar.DAY_OF_YEAR),
                )
                val end = fragment.apiDateFormat.format(calendar.time)
                Pair(start, end)
            }
        }
}
