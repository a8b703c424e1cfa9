/*
 * Runs one of several behaviours picked by kind, with target cast to the class that behaviour
 * expects. Most kinds take a picked start and end date in epoch milliseconds. They write both
 * dates as formatted strings into two fields of a dashboard screen and show them on two lines in
 * that screen's date text. They then ask the screen's helper to show the "Sort" tab for the
 * sheet's recycler. Kind 2 stores a notification position and opens a delete confirmation, and
 * kinds 3 and 4 search text for delimiters and return a (position, length) pair or null.
 */
package app.dashboard.adapter

import app.kotlin.Utils
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.ui.ActivityBudgetTransaction
import com.pellemex.expensemanager.dashboard.torvaLio.fragment.FragmentShowMoreTorvaLio
import com.pellemex.expensemanager.dashboard.cashflow.FragmentCashFlow
import com.pellemex.expensemanager.dashboard.statistics.FragmentCredit
import com.pellemex.expensemanager.dashboard.statistics.FragmentReport
import com.pellemex.expensemanager.dashboard.topExpense.FragmentShowMoreTopExpense
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentViewAllTransaction
import com.pellemex.expensemanager.notification.model.AllNotificationData
import com.pellemex.expensemanager.notification.ui.ActivityNotification
import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * kind must match the runtime type of target for its branch, because each branch casts with as,
 * which throws ClassCastException on a mismatch; any kind outside 0 to 8 is handled as a
 * FragmentReport.
 */
class DateRangeListener(
    val target: Any,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Both arguments are untyped and cast per branch: Long values for the date kinds, a
     * notification and an Int for kind 2, and a CharSequence with an Int start index for kinds 3
     * and 4.
     */
    override fun invoke(startObj: Any?, endObj: Any?): Any? {
        when (kind) {

            0 -> {
                // startObj and endObj are the picker's UTC-midnight epoch milliseconds. They are
                // formatted in UTC with Latin digits.
                val startDate = startObj as Long
                val endDate = endObj as Long
                // A new formatter is built on each call, so no formatter state is shared between
                // calls; with this pattern 0L gives "01-01-1970" and 86400000L gives "02-01-1970".
                val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

                val target = target as FragmentShowMoreTopExpense
                // The start date goes into selectedSortKey and the end date into
                // selectedFilterKey, and both are read back below for the label.
                target.selectedSortKey = dateFormat.format(Date(startDate))
                target.selectedFilterKey = dateFormat.format(Date(endDate))

                // The binding chain is null-safe, so a null filterBinding leaves the date text
                // untouched while the tab call below still runs.
                target.filterBinding?.dateSection?.dateText?.visibility = View.VISIBLE
                // The label is the start date, a newline, then the end date.
                val display = Utils.concat3(
                    target.selectedSortKey,
                    "\n",
                    target.selectedFilterKey
                )
                target.filterBinding?.dateSection?.dateText?.text = display

                // The recyclerView argument is null whenever the binding is.
                target.selectionListener?.setTabVisible(
                    tab = "Sort",
                    visible = true,
                    recyclerView = target.filterBinding?.recycler
                )
            }

            1 -> {
                val startDate = startObj as Long
                val endDate = endObj as Long
                val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

                // Same flow as kind 0, with selectedSortField holding the start and
                // selectedSortDirection the end.
                val target = target as FragmentViewAllTransaction
                target.selectedSortField = dateFormat.format(Date(startDate))
                target.selectedSortDirection = dateFormat.format(Date(endDate))

                target.filterSheetBinding?.innerSection?.dateText?.visibility = View.VISIBLE
                val display = Utils.concat3(
                    target.selectedSortField,
                    "\n",
                    target.selectedSortDirection
                )
                target.filterSheetBinding?.innerSection?.dateText?.text = display

                target.filterAdapter?.setTabVisible(
                    tab = "Sort",
                    visible = true,
                    recyclerView = target.filterSheetBinding?.recycler
                )
            }

            2 -> {
                val notification = startObj as AllNotificationData
                val position = endObj as Int

                val target = target as ActivityNotification
                // The position is stored on the activity before the dialog opens, so it is already
                // set while the dialog is showing.
                val finalPosition = position
                target.currentPosition = finalPosition
                // The dialog receives a one-element list holding this notification's _id.
                target.showConfirmationDialog(
                    "Delete Notification",
                    target.getString(R.string.delete_notification_message),
                    listOf(notification._id)
                )
            }

            3 -> {
                // Next delimiter char at or after the index, as (position, length 1)
                val start = startObj as CharSequence
                val index = endObj as Int
                val chars = target as CharArray
                // indexOfAny compares case-sensitively and returns -1 when no char of chars occurs
                // from index on; "a,b" with [','] from 0 gives (1, 1), and an empty chars array
                // gives null.
                val found = start.indexOfAny(chars, index, false)
                return if (found >= 0) found to 1 else null
            }

            4 -> {
                // First delimiter string found at or after the index, as (position, length)
                val input = startObj as CharSequence
                val startIndex = endObj as Int
                val strings = target as List<String>
                // With exactly one candidate a plain indexOf search is used; otherwise each index
                // is scanned in turn.
                val result = if (strings.size == 1) {
                    val singleString = strings.single()
                    val foundAt = input.indexOf(singleString, startIndex, false)
                    if (foundAt >= 0) foundAt to singleString else null
                } else {
                    // A negative start is raised to 0, and the range includes input.length, where
                    // only an empty candidate can match.
                    val range = startIndex.coerceAtLeast(0)..input.length
                    var match: Pair<Int, String>? = null

                    // Both loops make the same comparison; the String path calls regionMatches on
                    // the candidate, the other calls it on the input.
                    if (input is String) {
                        for (index in range) {
                            // At each index the first candidate in list order wins, not the
                            // longest: ["a", "ab"] on "ab" gives (0, 1), and [";", ","] on "x,y"
                            // from 0 matches "," at index 1, giving (1, 1).
                            val item = strings.firstOrNull {
                                it.regionMatches(0, input, index, it.length, ignoreCase = false)
                            }
                            if (item != null) {
                                match = index to item
                                // Stopping at the first matching index gives the lowest position;
                                // an empty list never matches and yields null.
                                break
                            }
                        }
                    } else {
                        for (index in range) {
                            val item = strings.firstOrNull {
                                input.regionMatches(index, it, 0, it.length, ignoreCase = false)
                            }
                            if (item != null) {
                                match = index to item
                                break
                            }
                        }
                    }
                    match
                }
                // The matched string is reduced to its length, giving the same (position, length)
                // form as kind 3.
                return result?.let { it.first to it.second.length }
            }

            5 -> {
                val startDate = startObj as Long
                val endDate = endObj as Long
                val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

                // Same flow as kind 0, storing the texts in startDateText and endDateText.
                val target = target as ActivityBudgetTransaction
                target.startDateText = dateFormat.format(Date(startDate))
                target.endDateText = dateFormat.format(Date(endDate))

                target.dateRangeBinding?.innerSection?.dateText?.visibility = View.VISIBLE
                val display = Utils.concat3(
                    target.startDateText,
                    "\n",
                    target.endDateText
                )
                target.dateRangeBinding?.innerSection?.dateText?.text = display

                target.tabAdapter?.setTabVisible(
                    tab = "Sort",
                    visible = true,
                    recyclerView = target.dateRangeBinding?.recycler
                )
            }

            6 -> {
                val startDate = startObj as Long
                val endDate = endObj as Long
                val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

                // Same flow as kind 0, storing the texts in selectedStartDate and selectedEndDate.
                val target = target as FragmentShowMoreTorvaLio
                target.selectedStartDate = dateFormat.format(Date(startDate))
                target.selectedEndDate = dateFormat.format(Date(endDate))

                target.amountBinding?.dateSection?.dateText?.visibility = View.VISIBLE
                val display = Utils.concat3(
                    target.selectedStartDate,
                    "\n",
                    target.selectedEndDate
                )
                target.amountBinding?.dateSection?.dateText?.text = display

                target.tabAdapter?.setTabVisible(
                    tab = "Sort",
                    visible = true,
                    recyclerView = target.amountBinding?.recycler
                )
            }

            7 -> {
                val startDate = startObj as Long
                val endDate = endObj as Long
                // Unlike the other date kinds this pattern puts the year first, so 0L gives
                // "1970-01-01".
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

                val target = target as FragmentCashFlow
                target.selectedSort = dateFormat.format(Date(startDate))
                target.selectedFilter = dateFormat.format(Date(endDate))

                target.sheetBinding?.dateSection?.dateText?.visibility = View.VISIBLE
                val display = Utils.concat3(
                    target.selectedSort,
                    "\n",
                    target.selectedFilter
                )
                target.sheetBinding?.dateSection?.dateText?.text = display

                target.filterPanelHelper?.setTabVisible(
                    tab = "Sort",
                    visible = true,
                    recyclerView = target.sheetBinding?.recycler
                )
            }

            8 -> {
                val startDate = startObj as Long
                val endDate = endObj as Long
                val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

                // The start date goes into selectedSortOption and the end date into
                // selectedAccount.
                val target = target as FragmentCredit
                target.selectedSortOption = dateFormat.format(Date(startDate))
                target.selectedAccount = dateFormat.format(Date(endDate))

                target.sheetBinding?.dateSection?.dateText?.visibility = View.VISIBLE
                val display = Utils.concat3(
                    target.selectedSortOption,
                    "\n",
                    target.selectedAccount
                )
                target.sheetBinding?.dateSection?.dateText?.text = display

                target.sectionController?.setTabVisible(
                    tab = "Sort",
                    visible = true,
                    recyclerView = target.sheetBinding?.recycler
                )
            }

            else -> { // FragmentReport
                val startDate = startObj as Long
                val endDate = endObj as Long
                val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

                // The cast throws unless target is a FragmentReport.
                val target = target as FragmentReport
                target.selectedSort = dateFormat.format(Date(startDate))
                target.selectedFilter = dateFormat.format(Date(endDate))

                target.sheetBinding?.dateSection?.dateText?.visibility = View.VISIBLE
                val display = Utils.concat3(
                    target.selectedSort,
                    "\n",
                    target.selectedFilter
                )
                target.sheetBinding?.dateSection?.dateText?.text = display

                target.sectionSelector?.setTabVisible(
                    tab = "Sort",
                    visible = true,
                    recyclerView = target.sheetBinding?.recycler
                )
            }
        }
        // Only kinds 3 and 4 return early; every UI branch falls through to Unit.
        return Unit
    }
}
