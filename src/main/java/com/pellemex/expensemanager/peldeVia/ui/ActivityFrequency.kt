package com.pellemex.expensemanager.peldeVia.ui

/** Picks how often a planned payment repeats; once keeps a one-time schedule. */
class ActivityFrequency : PeldeViaOptionActivity() {
    override fun screenTitle() = "Frequency"

    override fun afterSetup() {
        showOptions(listOf(Pair("Once", ""), Pair("Daily", "DAY"), Pair("Weekdays", "WEEK_DAY"), Pair("Monthly", "MONTH"), Pair("Yearly", "YEAR")))
    }

    override fun onPicked(value: Any) {
        if (value == "") return
        result.putExtra("everyType", value as String)
    }
}
