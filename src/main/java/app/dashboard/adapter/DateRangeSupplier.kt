/*
 * Gives a pair of formatted start and end date strings for the period chosen by rangeType. Any
 * value outside 0 to 7 falls to the last branch. Because the class is a () -> Pair<String,
 * String>, it can be passed as a plain function and recomputes the pair on each call. Branches 0
 * to 4 move the fragment's shared calendar as a side effect. Branches 6 onward build their own
 * Calendar, and branch 6 also uses its own yyyy-MM-dd format.
 */
package app.dashboard.adapter

import app.kotlin.Utils
import com.pellemex.expensemanager.dashboard.topExpense.FragmentShowMoreTopExpense
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateRangeSupplier(
    val fragment: FragmentShowMoreTopExpense,
    val rangeType: Int,
) : () -> Pair<String, String> {
    override fun invoke(): Pair<String, String> = when (rangeType) {
        0 -> {
            Utils.setToNow(fragment.calendar)
            // The start is seven days before whatever Utils.setToNow left in the shared calendar,
            // and the end comes from Utils.formatNow. Branches 0 to 4 differ only in the field and
            // the amount subtracted.
            fragment.calendar.add(Calendar.DAY_OF_YEAR, -7)
            fragment.dateFormat.format(fragment.calendar.time) to Utils.formatNow(fragment.dateFormat)
        }

        1 -> {
            Utils.setToNow(fragment.calendar)
            fragment.calendar.add(Calendar.DAY_OF_YEAR, -30)
            fragment.dateFormat.format(fragment.calendar.time) to Utils.formatNow(fragment.dateFormat)
        }

        2 -> {
            Utils.setToNow(fragment.calendar)
            // This is twelve weeks, or 84 days, unlike branch 1's fixed 30 days.
            fragment.calendar.add(Calendar.WEEK_OF_YEAR, -12)
            fragment.dateFormat.format(fragment.calendar.time) to Utils.formatNow(fragment.dateFormat)
        }

        3 -> {
            Utils.setToNow(fragment.calendar)
            fragment.calendar.add(Calendar.MONTH, -6)
            fragment.dateFormat.format(fragment.calendar.time) to Utils.formatNow(fragment.dateFormat)
        }

        4 -> {
            Utils.setToNow(fragment.calendar)
            fragment.calendar.add(Calendar.YEAR, -1)
            fragment.dateFormat.format(fragment.calendar.time) to Utils.formatNow(fragment.dateFormat)
        }

        // Both ends of the pair are the same string.
        5 -> Utils.formatNow(fragment.dateFormat).let { it to it }

        6 -> {
            val today = Date()
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val calendar = Calendar.getInstance()
            calendar.time = today
            // With Sunday as the week's first day, setting DAY_OF_WEEK to Sunday gives the Sunday
            // starting this week. For a Wednesday that is three days back, and adding 6 then
            // reaches the following Saturday.
            calendar.firstDayOfWeek = Calendar.SUNDAY
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
            val startDate = calendar.time
            calendar.add(Calendar.DAY_OF_WEEK, 6)
            val endDate = calendar.time
            sdf.format(startDate) to sdf.format(endDate)
        }

        7 -> {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.DATE, 1)
            val firstDay = calendar.time
            // getActualMaximum follows the current month, so February gives 28 or 29.
            calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
            val lastDay = calendar.time
            val startDate = fragment.dateFormat.format(firstDay)
            val endDate = fragment.dateFormat.format(lastDay)
            startDate to endDate
        }

        else -> {
            val calendar = Calendar.getInstance()
            // The range runs from the year's first day to its last, which is day 365, or 366 in a
            // leap year.
            calendar.set(Calendar.DAY_OF_YEAR, 1)
            val firstDay = calendar.time
            calendar.set(
                Calendar.DAY_OF_YEAR,
                calendar.getActualMaximum(Calendar.DAY_OF_YEAR)
            )
            val lastDay = calendar.time
            val startDate = fragment.dateFormat.format(firstDay)
            val endDate = fragment.dateFormat.format(lastDay)
            startDate to endDate
        }
    }
}
