/*
 * Shows a bottom-anchored dialog with hour, minute, second and AM/PM wheels, and reports the
 * chosen time as a "h:m:s AM/PM" string. onCreate inflates the layout, moves the wheels to the
 * current time and registers listeners that copy each wheel's item data into the selected fields.
 * On confirm, any field still null is filled from the clock at that moment. The string then goes
 * to the listener and the dialog closes.
 */
package com.pellemex.expensemanager.iosDatePicker.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.Keep
import app.databinding.DialogDateTimePickerBinding
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.iosDatePicker.utils.OnDateTimeSelectedListener
import java.util.Calendar

@Keep
class DialogDateTimePicker(
    context: Context, private val dateTimeSelectedListener: OnDateTimeSelectedListener
) : Dialog(context, R.style.FragmentDialogTheme) {

    private lateinit var dialogBinding: DialogDateTimePickerBinding

    /**
     * Each holds the raw item data from its wheel's listener, or an Int or String default set in
     * confirmCurrentTime; it stays null until one of those assigns it.
     */
    var selectedHour: Any? = null
    var selectedMinute: Any? = null
    var selectedSecond: Any? = null
    var selectedAMPM: Any? = null

    private fun formatTime(hour: String, minute: String, second: String, ampm: String): String {
        return String.format("%s:%s:%s %s", hour, minute, second, ampm)
    }

    private fun confirmCurrentTime() {
        val currentTime = Calendar.getInstance()
        // Maps Calendar.HOUR (0..11) onto a 12-hour clock value 1..12, e.g. HOUR 0 gives 11 % 12 +
        // 1 = 12, and HOUR 5 gives 16 % 12 + 1 = 5.
        val currentHour = (currentTime.get(Calendar.HOUR) + 11) % 12 + 1
        val currentMinute = currentTime.get(Calendar.MINUTE)
        val currentSecond = currentTime.get(Calendar.SECOND)
        val currentAMPM = currentTime.get(Calendar.AM_PM)

        if (selectedHour == null) {
            selectedHour = currentHour
        }
        if (selectedMinute == null) {
            selectedMinute = currentMinute
        }
        if (selectedSecond == null) {
            selectedSecond = currentSecond
        }
        if (selectedAMPM == null) {
            // Calendar.AM_PM is 0 for AM and 1 for PM.
            selectedAMPM = if (currentAMPM == 0) "AM" else "PM"
        }

        // Each value is passed through toString, so clock defaults are unpadded, e.g. 9, 5, 7,
        // "PM" gives "9:5:7 PM".
        dateTimeSelectedListener.onDateTimeSelected(
            formatTime(
                selectedHour.toString(), selectedMinute.toString(), selectedSecond.toString(), selectedAMPM.toString()
            )
        )
        dismiss()
    }

    private fun cancelDialog() {
        dismiss()
    }

    private fun setWheelPickers(hour24hour: Int, minute: Int, second: Int, amOrPm: Int) {
        // Calendar.HOUR 1 gives position 0 and HOUR 0 gives position 11, which is the 1..12 value
        // from confirmCurrentTime minus one.
        dialogBinding.hourPicker.setSelectedItemPosition((hour24hour + 11) % 12, false)
        dialogBinding.minutePicker.setSelectedItemPosition(minute, false)
        dialogBinding.secondPicker.setSelectedItemPosition(second, false)
        dialogBinding.amPmPicker.setSelectedItemPosition(if (amOrPm == 0) 0 else 1, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = LayoutInflater.from(context)
        dialogBinding = DialogDateTimePickerBinding.inflate(inflater)
        window?.setGravity(Gravity.BOTTOM)
        // hide the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Content is set only after the no-title request, since Android requires window features
        // to be requested before content is added.
        setContentView(dialogBinding.root)
        // The transparent decor view, full-width layout and bottom gravity make the dialog span
        // the screen width at the bottom.
        window?.decorView?.setBackgroundResource(android.R.color.transparent)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val currentTime = Calendar.getInstance()

        setWheelPickers(
            currentTime.get(Calendar.HOUR),
            currentTime.get(Calendar.MINUTE),
            currentTime.get(Calendar.SECOND),
            currentTime.get(Calendar.AM_PM)
        )

        dialogBinding.hourPicker.setOnItemSelectedListener { _, data, _ ->
            selectedHour = data
        }

        dialogBinding.minutePicker.setOnItemSelectedListener { _, data, _ ->
            selectedMinute = data
        }

        dialogBinding.secondPicker.setOnItemSelectedListener { _, data, _ ->
            selectedSecond = data
        }

        dialogBinding.amPmPicker.setOnItemSelectedListener { _, data, _ ->
            selectedAMPM = data
        }

        dialogBinding.confirmButton.setOnClickListener { confirmCurrentTime() }

        dialogBinding.cancelButton.setOnClickListener { cancelDialog() }
    }
}
