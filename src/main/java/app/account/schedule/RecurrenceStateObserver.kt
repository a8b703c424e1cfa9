/*
 * Updates the recurrence screen from untyped values, with kind picking the cast and the effect.
 * Kinds 0 to 2 store the week, year and month labels and refresh the summary, and kinds 3 to 5
 * fill the end text with a date or an event count. Any other kind takes the interval input, posts
 * its number and rebuilds the summary and detail lines. The stored labels are shared state, and
 * that last branch reads them to add a suffix for the matching unit.
 */
package app.account.schedule

import app.kotlin.Utils

class RecurrenceStateObserver(

    private val owner: RecurrenceFragment,

    private val kind: Int

) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {

        when (kind) {

            0 -> {

                // A null value is stored as is, clearing the label, before updateSummary runs.
                owner.weekLabel =
                    p1 as String?

                owner.updateSummary()

            }

            1 -> {

                owner.yearLabel =
                    p1 as String?

                owner.updateSummary()

            }

            2 -> {

                owner.monthLabel =
                    p1 as String?

                owner.updateSummary()

            }

            3 -> {

                val d =
                    p1 as String?
                        ?: return

                owner.requireBinding()
                    .endsText.text = d

            }

            4 -> {

                val count =
                    p1 as Int?
                        ?: return

                // A count of 3 displays "After 3 events", and a null value leaves the text
                // unchanged.
                owner.requireBinding()
                    .endsText.text =

                    "After " +

                            count +

                            " events"

            }

            5 -> {

                val date =
                    p1 as String?
                        ?: return

                owner.requireBinding()
                    .endsText.text = date

            }

            else -> {

                // The input carries a "th" suffix that is stripped before parsing, so "5th" posts
                // 5 to intervalLiveData.
                val input =
                    p1 as String

                val unit =
                    owner.selectedUnit

                // With no picker adapter, selectedDay falls back to 0.
                val day =
                    owner.pickerAdapter
                        ?.selectedIndex
                        ?: 0

                owner.repository
                    .intervalLiveData
                    .postValue(

                        input.replace(

                            "th",

                            ""

                        ).toInt()

                    )

                owner.selectedDay =
                    day

                val week =
                    owner.weekLabel

                val year =
                    owner.yearLabel

                val month =
                    owner.monthLabel

                // Suffix with the chosen weekday, year date or month date
                val extra =

                    when {

                        // Only the label for the current unit is used, and only when it is
                        // non-blank. For "Day" or a missing label, the suffix is empty.
                        unit == "Week" &&

                                !week.isNullOrBlank() ->

                            Utils.concat2(
                                " : ",
                                week
                            )

                        unit == "Year" &&

                                !year.isNullOrBlank() ->

                            Utils.concat2(
                                " : ",
                                year
                            )

                        unit == "Month" &&

                                !month.isNullOrBlank() ->

                            Utils.concat2(
                                " : ",
                                month
                            )

                        else -> ""

                    }

                // For "Day", the input keeps its suffix in both lines, while other units show the
                // bare number. With input "5th", unit "Week" and week label "Monday", the summary
                // pieces are "Every ", "5", " ", "Week", then " : " with "Monday".
                val summary =

                    if (unit == "Day") {

                        Utils.concat4(
                            "Every ",
                            input,
                            " ",
                            unit
                        )

                    } else {

                        Utils.concat5(

                            "Every ",

                            input.replace(
                                "th",
                                ""
                            ),

                            " ",

                            unit,

                            extra

                        )

                    }

                val detail =

                    if (unit == "Day") {

                        Utils.concat3(
                            input,
                            " ",
                            unit
                        )

                    } else {

                        Utils.concat3(

                            input.replace(
                                "th",
                                ""
                            ),

                            " ",

                            unit

                        )

                    }

                owner.requireBinding()
                    .summaryText.text =
                    summary

                owner.requireBinding()
                    .detailText.text =
                    detail

            }

        }

    }

}
