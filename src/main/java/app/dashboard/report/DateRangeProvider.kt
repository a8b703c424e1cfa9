/*
 * Returns a formatted start and end date for a preset range chosen by rangeType, as a function
 * that takes no arguments. Branches 0 to 5 reset the fragment's shared calendar to now, step it
 * back, and format both ends with the fragment's dateFormat. Afterwards the calendar is left at
 * the start date. The branches from 6 on create a fresh Calendar instead.
 */
package app.dashboard.report

import app.kotlin.Utils
import com.pellemex.expensemanager.dashboard.statistics.FragmentCredit
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateRangeProvider(
    private val fragment: FragmentCredit,
    private val rangeType: Int
) : Function0<Pair<String, String>> {
    override fun invoke(): Pair<String, String> {
        return when (rangeType) {

            // last 7 days
            0 -> {

                // The shared calendar has to be reset to now before subtracting. Otherwise each
                // call would step back from wherever the previous call left it.
                Utils.setToNow(fragment.calendar)
                fragment.run {
                    calendar.add(Calendar.DAY_OF_YEAR, -7)
                    // The end of the range is the current moment formatted afresh, not the
                    // calendar's value.
                    Pair(dateFormat.format(calendar.time), Utils.formatNow(dateFormat))
                }
            }

            // last 30 days
            1 -> {
                Utils.setToNow(fragment.calendar)

                fragment.run {
                    calendar.add(Calendar.DAY_OF_YEAR, -30)
                    Pair(dateFormat.format(calendar.time), Utils.formatNow(dateFormat))
                }

            }

            // last 12 weeks
            2 -> {
                Utils.setToNow(fragment.calendar)

                fragment.run {
                    // Twelve weeks back is 84 days before now.
                    calendar.add(Calendar.WEEK_OF_YEAR, -12)

                    Pair(dateFormat.format(calendar.time), Utils.formatNow(dateFormat))
                }
            }

            // last 6 months
            3 -> {
                Utils.setToNow(fragment.calendar)

                fragment.run {
                    calendar.add(Calendar.MONTH, -6)

                    Pair(dateFormat.format(calendar.time), Utils.formatNow(dateFormat))
                }
            }

            // last year
            4 -> {
                Utils.setToNow(fragment.calendar)

                fragment.run {
                    calendar.add(Calendar.YEAR, -1)
                    Pair(dateFormat.format(calendar.time), Utils.formatNow(dateFormat))
                }
            }

            // today only
            5 -> {
                fragment.run {
                    val date = Utils.formatNow(dateFormat)
                    // Start and end are the same string, so the range covers only today.
                    Pair(date, date)
                }
            }

            // current week, Sunday to Saturday
            6 -> {


                // Unlike the branches above, this one uses neither the fragment's calendar nor its
                // dateFormat.
                val currentDate = Date()

                val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

                val calendar = Calendar.getInstance()
                calendar.time = currentDate
                // firstDayOfWeek is set before DAY_OF_WEEK so that Sunday is found within a week
                // that starts on Sunday. On a Wednesday the calendar moves back three days, and
                // adding six then lands on the coming Saturday.
                calendar.firstDayOfWeek = Calendar.SUNDAY
                calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
                val firstDayOfWeek = calendar.time
                calendar.add(Calendar.DAY_OF_WEEK, 6)
                val lastDayOfWeek = calendar.time
                Pair(
                    dateFormat.format(firstDayOfWeek),
                    dateFormat.format(lastDayOfWeek))
            }
            // current month
            7 -> {
                val calendar = Calendar.getInstance()
                val start: String = calendar.run {
                    set(Calendar.DAY_OF_MONTH, 1)
                    fragment.dateFormat.format(calendar.time)
                }

                // getActualMaximum gives the real last day of the current month, such as 30 for
                // April or 29 for February in a leap year.
                val end: String = calendar.run {
                    set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH));
                    fragment.dateFormat.format(calendar.time)
                }

                Pair(
                    start,
                    end
                )
            }
            // current year
            else -> {
                // Any rangeType above 7, or below 0, lands here. The range runs from day 1 to the
                // year's last day, which getActualMaximum gives as 365 or 366.
                val calendar = Calendar.getInstance()
                val start: String = calendar.run {
                    set(Calendar.DAY_OF_YEAR, 1);
                    fragment.dateFormat.format(calendar.time)
                }

                val end: String = calendar.run {
                    set(Calendar.DAY_OF_YEAR, getActualMaximum(Calendar.DAY_OF_YEAR));
                    fragment.dateFormat.format(calendar.time)
                }

                Pair(
                    start,
                    end
                )

            }
        }
    }
}
