package app.cashflow.actions

import app.kotlin.Utils
import com.pellemex.expensemanager.dashboard.cashflow.FragmentCashFlow
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CashFlowDateRangeProvider(
    private val fragment: FragmentCashFlow,
    private val selectedOption: Int
) : () -> Pair<String, String> {

    /**
     * Options 0–4 count back from now and end today. Option 5 is today only, 6 the Sunday-based
     * week, 7 this month, and any other value this year.
     */
    override fun invoke(): Pair<String, String> {
        return when (selectedOption) {
            0 -> { // Last 7 Days
                // Options 0–4 shift the fragment's shared calendar in place, so other users of it
                // see the shifted date.
                Utils.setToNow(fragment.calendar) // Current date
                // Example: run on the 10th, the start is the 3rd and the end is today, covering
                // eight calendar days.
                fragment.calendar.add(Calendar.DAY_OF_YEAR, -7) // Subtract 7 days
                val start = fragment.dateFormat.format(fragment.calendar.time)
                val end = (Utils.formatNow(fragment.dateFormat))
                start to end
            }

            1 -> { // Last 30 Days
                Utils.setToNow(fragment.calendar) // Current date
                fragment.calendar.add(Calendar.DAY_OF_YEAR, -30) // Subtract 30 days
                val start = fragment.dateFormat.format(fragment.calendar.time)
                val end = (Utils.formatNow(fragment.dateFormat))
                start to end
            }

            2 -> { // Last 12 Weeks
                Utils.setToNow(fragment.calendar) // Current date
                fragment.calendar.add(Calendar.WEEK_OF_YEAR, -12) // Subtract 12 weeks
                val start = fragment.dateFormat.format(fragment.calendar.time)
                val end = (Utils.formatNow(fragment.dateFormat))
                start to end
            }

            3 -> { // Last 6 Months
                Utils.setToNow(fragment.calendar) // Current date
                fragment.calendar.add(Calendar.MONTH, -6) // Subtract 6 months
                val start = fragment.dateFormat.format(fragment.calendar.time)
                val end = (Utils.formatNow(fragment.dateFormat))
                start to end
            }

            4 -> {// Last 1 Year
                Utils.setToNow(fragment.calendar) // Current date
                fragment.calendar.add(Calendar.YEAR, -1) // Subtract 1 year
                val start = fragment.dateFormat.format(fragment.calendar.time)
                val end = (Utils.formatNow(fragment.dateFormat))
                start to end
            }

            5 -> { // Today
                val today = Utils.formatNow(fragment.dateFormat) // Current date
                today to today
            }

            6 -> { // This Week (week starts from Sunday)
                val endDate = Date()
                // This option always uses its own yyyy-MM-dd formatter, not the fragment's
                // format.
                val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val calendar = Calendar.getInstance()
                calendar.time = endDate
                // Set this before DAY_OF_WEEK so that Sunday resolves within the current
                // Sunday-started week.
                calendar.firstDayOfWeek = Calendar.SUNDAY // Set week start day

                // Get the start date of the week
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                val start = calendar.time
                val startFormatted = dateFormat.format(start)

                // Get the end date of the week by adding 6 days to the start date
                calendar.add(Calendar.DAY_OF_WEEK, 6)
                val end = calendar.time
                val endFormatted = dateFormat.format(end)

                startFormatted to endFormatted
            }

            7 -> { // This Month
                var calendar = Calendar.getInstance() // Get current date

                // Get the start date of the month by setting the day to 1
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                val start = fragment.dateFormat.format(calendar.time)

                // Get the end date of the month by setting the day to the last day of the month
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                val end = fragment.dateFormat.format(calendar.time)

                start to end
            }

            else -> { // This Year
                var calendar = Calendar.getInstance() // Get current date

                // Get the start date of the year by setting the day to 1
                calendar.set(Calendar.DAY_OF_YEAR, 1)
                val start = fragment.dateFormat.format(calendar.time)

                // Get the end date of the year by setting the day to the last day of the year
                calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR))
                val end = fragment.dateFormat.format(calendar.time)

                start to end
            }
        }
    }
}
