package app.dashboard.adapter

import android.view.View

/**
 * Runs function when the date picker's cancel button is pressed. kind only tells the picker
 * screens apart, as in DatePickerPositiveListener; every kind runs function the same way.
 */
class DatePickerNegativeListener(val kind: Int, val function: () -> Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        function()
    }
}
