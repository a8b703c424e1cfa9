/*
 * Computes a start and end date string pair for the period filter chosen by kind. Kinds 0 to 4
 * move the fragment's shared calendar back by 7 days, 30 days, 12 weeks, 6 months or 1 year and
 * pair that with now. Kind 5 gives today to today, 6 the current Sunday-to-Saturday week, 7 the
 * current month, and any other value the current calendar year. Every kind formats with
 * fragment.dateFormat except kind 6, which uses a fixed yyyy-MM-dd pattern in Locale.US.
 */
package app.payee.ui

import app.kotlin.Utils
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentViewAllTransaction
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateRangeProvider(private val fragment: FragmentViewAllTransaction, private val kind: Int) : Function0<Pair<String, String>> {
    override fun invoke(): Pair<String, String> {
        var start = ""
        var end = ""
        when (kind) {
            0 -> {
                // fragment.calendar is shared with the fragment and is mutated here, so any later
                // reader of it sees the shifted date, not today.
                Utils.setToNow(fragment.calendar)
                fragment.calendar.add(Calendar.DAY_OF_YEAR, -7)
                start = fragment.dateFormat.format(fragment.calendar.time)
                end = Utils.formatNow(fragment.dateFormat)
            }
            1 -> {
                Utils.setToNow(fragment.calendar)
                fragment.calendar.add(Calendar.DAY_OF_YEAR, -30)
                start = fragment.dateFormat.format(fragment.calendar.time)
                end = Utils.formatNow(fragment.dateFormat)
            }
            2 -> {
                Utils.setToNow(fragment.calendar)
                // Twelve weeks is exactly 84 days, which is not the same span as three calendar
                // months.
                fragment.calendar.add(Calendar.WEEK_OF_YEAR, -12)
                start = fragment.dateFormat.format(fragment.calendar.time)
                end = Utils.formatNow(fragment.dateFormat)
            }
            3 -> {
                Utils.setToNow(fragment.calendar)
                fragment.calendar.add(Calendar.MONTH, -6)
                start = fragment.dateFormat.format(fragment.calendar.time)
                end = Utils.formatNow(fragment.dateFormat)
            }
            4 -> {
                Utils.setToNow(fragment.calendar)
                fragment.calendar.add(Calendar.YEAR, -1)
                start = fragment.dateFormat.format(fragment.calendar.time)
                end = Utils.formatNow(fragment.dateFormat)
            }
            5 -> {
                start = Utils.formatNow(fragment.dateFormat)
                end = start
            }
            6 -> {
                val today = Date()
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val calendar = Calendar.getInstance()
                calendar.time = today
                // With Sunday as the first day of the week, setting DAY_OF_WEEK to SUNDAY moves
                // back to this week's Sunday. For example, a Wednesday on day 10 lands on Sunday
                // day 7, and adding 6 days below gives Saturday day 13.
                calendar.firstDayOfWeek = Calendar.SUNDAY
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                val weekStart = calendar.time
                calendar.add(Calendar.DAY_OF_WEEK, 6)
                val weekEnd = calendar.time
                start = sdf.format(weekStart)
                end = sdf.format(weekEnd)
            }
            7 -> {
                val calendar7 = Calendar.getInstance()
                calendar7.set(Calendar.DAY_OF_MONTH, 1)
                start = fragment.dateFormat.format(calendar7.time)
                // getActualMaximum returns the real length of the current month, for example 29
                // for February in a leap year or 30 for April.
                calendar7.set(Calendar.DAY_OF_MONTH, calendar7.getActualMaximum(Calendar.DAY_OF_MONTH))
                end = fragment.dateFormat.format(calendar7.time)
            }
            else -> {
                val calendarYear = Calendar.getInstance()
                calendarYear.set(Calendar.DAY_OF_YEAR, 1)
                start = fragment.dateFormat.format(calendarYear.time)
                // The last day of the year is day 365, or 366 in a leap year.
                calendarYear.set(Calendar.DAY_OF_YEAR, calendarYear.getActualMaximum(Calendar.DAY_OF_YEAR))
                end = fragment.dateFormat.format(calendarYear.time)
            }
        }
        return Pair(start, end)
    }
}
