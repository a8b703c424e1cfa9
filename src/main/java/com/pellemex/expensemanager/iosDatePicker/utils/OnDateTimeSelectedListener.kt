package com.pellemex.expensemanager.iosDatePicker.utils

/** Receives the time that DialogDateTimePicker confirms, formatted as "h:m:s AM". */
fun interface OnDateTimeSelectedListener {
    fun onDateTimeSelected(dateTime: String)
}
