/*
 * Shows a single CalendarView screen. The binding is built by hand from the calendar_root layout.
 * Once the views exist, the calendar's date changes are forwarded to a DateSelectionListener
 * created with this fragment and kind 2.
 */
package app.account.schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CalendarView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.AnalyticsViewBindingFragment
import app.calendar.DateSelectionListener
import androidx.viewbinding.ViewBindings
import com.pellemex.expensemanager.R
import app.databinding.CalendarRootBinding
import android.view.View

class CalendarViewFragment :
    AnalyticsViewBindingFragment<CalendarRootBinding>() {

    override fun setupViews() {}

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CalendarRootBinding {

        val view = inflater.inflate(

            R.layout.calendar_root,

            container,

            false

        )

        // The calendar child is looked up by ID. If the layout lacks it, the resource name goes
        // into the exception so the failing ID is readable.
        val calendar = ViewBindings.findChildViewById<View>(
            view,
            R.id.calendar
        ) as CalendarView?

        if (calendar == null) {

            val resourceName =
                view.resources.getResourceName(R.id.calendar)

            throw NullPointerException(
                "Missing required view with ID: " + resourceName
            )

        }

        // The root is cast to ConstraintLayout, so a layout with any other root type fails here.
        return CalendarRootBinding(

            view as ConstraintLayout,

            calendar

        )

    }

    override fun setupListeners() {

        requireBinding().calendar
            .setOnDateChangeListener(

                DateSelectionListener(
                    this,
                    2
                )

            )

    }

    override fun setupClickListeners() {}
}
