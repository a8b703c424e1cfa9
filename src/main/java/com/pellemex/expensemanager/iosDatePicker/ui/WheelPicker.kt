package com.pellemex.expensemanager.iosDatePicker.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * The wheels of DialogDateTimePicker: a NumberPicker over the texts of its android:entries array.
 * The selection listener gets the wheel, the selected text and its position.
 */
class WheelPicker(context: Context, attrs: AttributeSet?) : NumberPicker(context, attrs) {

    fun interface OnItemSelectedListener {
        fun onItemSelected(picker: WheelPicker, data: Any?, position: Int)
    }

    val data: List<String>

    init {
        val values = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.entries))
        data = values.getTextArray(0)?.map { it.toString() } ?: emptyList()
        values.recycle()
        if (data.isNotEmpty()) {
            minValue = 0
            maxValue = data.size - 1
            displayedValues = data.toTypedArray()
        }
    }

    /** Moves the wheel to [position]; [animated] is accepted for the callers' sake, the move is immediate. */
    fun setSelectedItemPosition(position: Int, animated: Boolean) {
        value = position.coerceIn(minValue, maxValue)
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        setOnValueChangedListener { _, _, position -> listener.onItemSelected(this, data.getOrNull(position), position) }
    }
}
