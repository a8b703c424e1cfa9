package app.account.schedule

import android.widget.CalendarView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateRangeChangeListener(

    private val minMillis: Long,

    private val maxMillis: Long,

    private val owner: DatePickerFragment

) : CalendarView.OnDateChangeListener {

    override fun onSelectedDayChange(

        view: CalendarView,

        year: Int,

        month: Int,

        dayOfMonth: Int

    ) {

        // Starting from the lower bound, set replaces only the date, so the picked day carries
        // the same clock time as the bounds. month arrives 0-based, as Calendar expects.
        val c =
            Calendar.getInstance().apply { timeInMillis = minMillis }

        c.set(

            year,

            month,

            dayOfMonth

        )

        // The range check includes both ends; days outside it post nothing.
        val selectedMillis =
            c.timeInMillis

        // Only accept days inside the allowed range
        if (
            selectedMillis in minMillis..maxMillis
        ) {

            // Formatted as day, full month name and four-digit year in the device locale.
            val formatted =
                SimpleDateFormat(

                    "dd MMMM yyyy",

                    Locale.getDefault()

                ).format(c.time)

            owner.repository
                .monthDateLiveData
                .postValue(formatted)

        }

    }

}
