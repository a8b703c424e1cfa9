/*
 * Turns a day picked on a CalendarView into a date string and hands it to the screen this listener
 * was built for. The mode chosen at construction sets both the cast applied to the target and the
 * output format. A mode paired with the wrong target fails with a ClassCastException on the first
 * pick. Each branch builds a fresh Calendar, sets the picked day, formats it and writes the text
 * into the target.
 */
package app.calendar

import android.widget.CalendarView
import app.account.schedule.CalendarFragment
import app.account.schedule.CalendarViewFragment
import app.recurrence.EndDateDialogFragment
import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaSummary
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DateSelectionListener(
    private val target : Any,
    private val selectionMode: Int
) : CalendarView.OnDateChangeListener {
    // selectionMode decides which screen receives the picked date and in which format
    override fun onSelectedDayChange(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        when (selectionMode) {
            1 -> {
                var format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val calendar = Calendar.getInstance()
                // CalendarView gives a zero-based month, which is what Calendar.set expects; the
                // time of day keeps its current value.
                calendar.set(year, month, dayOfMonth)
                val selectedDate: String = format.format(calendar.time)
                (target as EndDateDialogFragment).viewModel.selectedDateLiveData.setValue(selectedDate)
            }

            0 -> {
                // Month is zero-based, hence the +1, and nothing is zero-padded, so day 5 in month
                // index 2 gives "5-3-" followed by the year.
                val date = "$dayOfMonth-${month+1}-$year"
                (target as CalendarDialogFragment).dateText = date
            }

            2 -> {
                // The literal 'Z' labels the text as UTC, so the zone is set to match. The calendar
                // is also in UTC, so the formatted date is the picked day.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                calendar.set(year, month, dayOfMonth)
                val dateString = sdf.format(calendar.time)
                (target as CalendarViewFragment).viewModel.isoDateLiveData.setValue(dateString)
            }

            3 -> {
                val date = Calendar.getInstance()
                date.set(year, month, dayOfMonth)
                // The device locale is used, so the month name follows the device language; day 7
                // in month index 0 prints "07 January" and the year in English.
                val sdf = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                val formattedDate = sdf.format(date.time)
                (target as CalendarFragment).viewModel.yearDateLiveData.setValue(formattedDate)
            }

            else -> {
                // Any mode other than 0 to 3 targets ActivityPeldeViaSummary.
                val date = Calendar.getInstance()
                date.set(year, month, dayOfMonth)
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val formattedDate = sdf.format(date.time)

                (target as ActivityPeldeViaSummary).startDate = formattedDate
            }
        }
    }
}
