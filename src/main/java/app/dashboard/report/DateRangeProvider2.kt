/*
 * Returns a start and end date pair as strings for a preset range chosen by type. The presets are
 * the last 7 days, 30 days, 12 weeks, 6 months or year up to now, today alone, the current
 * Sunday-to-Saturday week, the current month, or the current year. Presets 0 to 4 move the
 * fragment's shared calendar and leave it at the start date after the call. Types 6 and above
 * build a fresh Calendar instead.
 */
package app.dashboard.report

import com.pellemex.expensemanager.dashboard.statistics.FragmentReport
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.kotlin.Utils

class DateRangeProvider2(
    val fragment: FragmentReport?,
    val type: Int
) : () -> Any? {
    override operator fun invoke() = when (type) {
        0 -> {
            with (fragment!!) {
                Utils.setToNow(calendar)
                // The start comes from the moved calendar and the end is formatted separately; for
                // example, day 20 of the year minus 7 gives day 13 as the start.
                calendar.add(Calendar.DAY_OF_YEAR, -7)
                Pair(dateFormat.format(calendar.time), Utils.formatNow(dateFormat))
            }
        }
        1 -> {
            with (fragment!!) {
                Utils.setToNow(calendar)
                calendar.add(Calendar.DAY_OF_YEAR, -30)
                Pair(dateFormat.format(calendar.time), Utils.formatNow(dateFormat))
            }
        }
        2 -> {
            with (fragment!!) {
                Utils.setToNow(calendar)
                // Twelve weeks back is 84 days back.
                calendar.add(Calendar.WEEK_OF_YEAR, -12)
                Pair(dateFormat.format(calendar.time), Utils.formatNow(dateFormat))
            }
        }
        3 -> {
            with (fragment!!) {
                Utils.setToNow(calendar)
                calendar.add(Calendar.MONTH, -6)
                Pair(dateFormat.format(calendar.time), Utils.formatNow(dateFormat))
            }
        }
        4 -> {
            with (fragment!!) {
                Utils.setToNow(calendar)
                calendar.add(Calendar.YEAR, -1)
                Pair(dateFormat.format(calendar.time), Utils.formatNow(dateFormat))
            }
        }
        5 -> {
            with (fragment!!) {
                // Start and end are the same string, which makes a one-day range.
                val today = Utils.formatNow(dateFormat)
                Pair(today, today)
            }
        }
        6 -> {
            val today = Date()
            // Unlike the other presets, this one ignores the fragment's dateFormat and always
            // emits yyyy-MM-dd in Locale.US.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val calendar = Calendar.getInstance()
            calendar.time = today
            // Sunday is made the first day before the calendar moves to Sunday, so the set lands
            // on the Sunday that opens the current week; adding 6 days then reaches that week's
            // Saturday.
            calendar.setFirstDayOfWeek(Calendar.SUNDAY)
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
            val sunday = calendar.time
            calendar.add(Calendar.DAY_OF_WEEK, 6)
            val saturday = calendar.time
            Pair(sdf.format(sunday), sdf.format(saturday))
        }
        7 -> {
            val calendar = Calendar.getInstance()
            // getActualMaximum gives the real month length, for example 28 or 29 for February and
            // 31 for January.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            val startOfMonth = fragment!!.dateFormat.format(calendar.time)
            calendar.set(
                Calendar.DAY_OF_MONTH,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            )
            Pair(
                startOfMonth,
                (fragment.dateFormat.format(calendar.time))
            )
        }
        else -> {
            val calendar = Calendar.getInstance()
            // The last day is 365 or 366, depending on whether the current year is a leap year;
            // every type above 7 gets this yearly range.
            calendar.set(Calendar.DAY_OF_YEAR, 1)
            val startOfYear = fragment!!.dateFormat.format(calendar.time)
            calendar.set(
                Calendar.DAY_OF_YEAR,
                calendar.getActualMaximum(Calendar.DAY_OF_YEAR)
            )
            Pair(
                startOfYear,
                (fragment.dateFormat.format(calendar.time))
            )
        }
    }
}
