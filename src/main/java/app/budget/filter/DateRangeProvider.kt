/*
 * Computes a start and an end date string for a chosen period and returns them as a Pair typed as
 * Any, so the class works as a no-argument function. The kind field picks the period. Kind 0 is
 * the current Sunday-to-Saturday week, 1 the current month and 2 the current year. Kinds 3 to 7
 * end now and start 7 days, 30 days, 12 weeks, 6 months or one year back. Any other value gives
 * today alone. Every branch except 0 formats with the activity's dateFormat, and branches 3 to 7
 * move the activity's shared calendar.
 */
package app.budget.filter

import app.kotlin.Utils
import com.pellemex.expensemanager.budget.ui.ActivityBudgetTransaction
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateRangeProvider(
    val activity: ActivityBudgetTransaction,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Unlike the other branches, this one formats with its own yyyy-MM-dd formatter,
            // not with activity.dateFormat.
            0 -> {
                val today = Date()
                val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val calendar = Calendar.getInstance()
                calendar.setTime(today)
                // With Sunday as the first day, setting DAY_OF_WEEK to Sunday lands on the Sunday
                // that opens the current week. For Wednesday the 10th that is Sunday the 7th, and
                // adding 6 days gives Saturday the 13th.
                calendar.firstDayOfWeek = Calendar.SUNDAY
                val startOfWeek = Calendar.DAY_OF_WEEK
                calendar.set(startOfWeek, Calendar.SUNDAY)
                val startDate =
                    calendar.getTime()
                // Adding to DAY_OF_WEEK moves forward by days and rolls into the next month when
                // needed; for example, Sunday the 28th of a 30-day month gives Saturday the 4th.
                calendar.add(Calendar.DAY_OF_WEEK, 6)
                val endDate =
                    calendar.getTime()
                val startDateString = formatter.format(startDate)
                val endDateString = formatter.format(endDate)
                Pair(startDateString, endDateString)
            }

            1 -> {
                val calendar = Calendar.getInstance()
                val calendarDay = Calendar.DAY_OF_MONTH
                // Gives day 1 of the current month, keeping the current time of day.
                calendar.set(calendarDay, 1)
                val startDateString =
                    activity.dateFormat.format(calendar.getTime())
                // getActualMaximum gives the real length of the month, so in February the end is
                // the 28th, or the 29th in a leap year.
                val lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                calendar.set(Calendar.DAY_OF_MONTH, lastDay)
                val endDateString =
                    activity.dateFormat.format(calendar.getTime())
                Pair(startDateString, endDateString)
            }

            2 -> {
                val calendar = Calendar.getInstance()
                val calendarDayOfYear = Calendar.DAY_OF_YEAR
                calendar.set(calendarDayOfYear, 1)
                val startDateString =
                    activity.dateFormat.format(calendar.getTime())
                // Gives 365 or 366, so the end always falls on the year's last day.
                val lastDayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR)
                calendar.set(Calendar.DAY_OF_YEAR, lastDayOfYear)
                val endDateString =
                    activity.dateFormat.format(calendar.getTime())
                Pair(startDateString, endDateString)
            }

            3 -> {
                // These branches write to the activity's own calendar, so it stays moved back
                // after the call. The start is that calendar after subtracting, and the end comes
                // from Utils.formatNow.
                Utils.setToNow(activity.calendar)
                activity.calendar.add(Calendar.DAY_OF_YEAR, -7)
                val startDateString =
                    activity.dateFormat.format(activity.calendar.time)
                val endDateString =
                    Utils.formatNow(activity.dateFormat)
                Pair(startDateString, endDateString)
            }

            4 -> {
                Utils.setToNow(activity.calendar)
                activity.calendar.add(Calendar.DAY_OF_YEAR, -30)
                val startDateString =
                    activity.dateFormat.format(activity.calendar.time)
                val endDateString =
                    Utils.formatNow(activity.dateFormat)
                Pair(startDateString, endDateString)
            }

            5 -> {
                Utils.setToNow(activity.calendar)
                // Twelve weeks is 84 days back.
                activity.calendar.add(Calendar.WEEK_OF_YEAR, -12)
                val startDateString =
                    activity.dateFormat.format(activity.calendar.time)
                val endDateString =
                    Utils.formatNow(activity.dateFormat)
                Pair(startDateString, endDateString)
            }

            6 -> {
                Utils.setToNow(activity.calendar)
                // Month arithmetic clamps the day, so six months back from August 31 gives
                // February 28, or 29 in a leap year.
                activity.calendar.add(Calendar.MONTH, -6)
                val startDateString = activity.dateFormat.format(activity.calendar.time)
                val endDateString =
                    Utils.formatNow(activity.dateFormat)
                Pair(startDateString, endDateString)
            }

            7 -> {
                Utils.setToNow(activity.calendar)
                // One year back from February 29 clamps to February 28.
                activity.calendar.add(Calendar.YEAR, -1)
                val startDateString = activity.dateFormat.format(activity.calendar.time)
                val endDateString =
                    Utils.formatNow(activity.dateFormat)
                Pair(startDateString, endDateString)
            }

            else -> {
                // Start and end are the same formatted string for today.
                val startDateString =
                    Utils.formatNow(activity.dateFormat)
                val endDateString = startDateString
                Pair(startDateString, endDateString)
            }
        }
    }
}
