/*
 * Handles every click in the budget transaction filter sheet, and the integer type given at
 * construction picks the action. Type 1 opens the sheet and puts fresh instances of this class,
 * with types 2 to 10, on its buttons and labels, so later clicks come back through onClick. Type 3
 * collects the selections from the four filter adapters and sends them to the view model. Type 2
 * clears them all, and types 5 to 9 each clear one group. The fallback branch opens a date range
 * picker and stores its result on the activity, which holds all shared state.
 */
package app.budget.filter

import android.view.View
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TabAdapter
import app.adapters.ClickListener
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.pellemex.expensemanager.budget.ui.ActivityBudgetTransaction
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class BudgetFilterClickListener(
    private val activity: ActivityBudgetTransaction,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        val b = activity

        when(type) {
            // Type 0 passes the click to the activity's back press callback, as if back had been
            // pressed.
            0 -> b.backPressCallback.handleOnBackPressed()
            1 -> {
                // The show listener is set before show() at the end of this branch, so
                // expandBottomSheet runs when the sheet appears.
                b.bottomSheet?.setOnShowListener { dialogInterface ->
                    activity.expandBottomSheet(dialogInterface)
                }


                val tabs = b.sectionNames

                // A new TabAdapter is built each time the sheet opens, and its type 0
                // DialogTextFunction writes the tab the user picks into selectedTab.
                b.tabAdapter = TabAdapter(DialogTextFunction(activity, 0), tabs)

                b.sortBinding?.option5?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                b.sortBinding?.option5?.adapter = b.tabAdapter
                // The tab chosen on the last opening is selected again, so selectedTab must be a
                // valid index into sectionNames for tabs[b.selectedTab] to succeed.
                b.tabAdapter?.selectTab(b.selectedTab)
                b.showSection(tabs[b.selectedTab])


                // Each flag passed to setTabVisible is true only when that filter holds a value.
                // For Sort, both dates must be non-null, and empty strings still count. For the
                // others, the adapter must report at least one selected id, and a null adapter
                // counts as none through the == true check.
                val isSortSelected = b.startDate != null && b.endDate != null
                b.tabAdapter?.setTabVisible("Sort", isSortSelected, b.sortBinding?.option5)
                b.tabAdapter?.setTabVisible("Accounts", b.primaryFilterAdapter?.getSelectedIds()?.isNotEmpty() == true, b.sortBinding?.option5)
                b.tabAdapter?.setTabVisible("Categories", b.secondaryFilterAdapter?.getAllSelectedIds()?.isNotEmpty() == true, b.sortBinding?.option5)
                b.tabAdapter?.setTabVisible("Labels", b.optionAdapter?.getSelectedLabelIds()?.isNotEmpty() == true, b.sortBinding?.option5)
                b.tabAdapter?.setTabVisible("Currencies", b.secondOptionAdapter?.getSelectedCurrencyIds()?.isNotEmpty() == true, b.sortBinding?.option5)

                // The watcher of an earlier opening is removed first. Type 0 filters accounts
                // and type 1 filters categories.
                b.sortBinding?.option2?.input?.let { input ->
                    (input.tag as? FilterTextWatcher)?.let { input.removeTextChangedListener(it) }
                    input.tag = FilterTextWatcher(b, input, 0).also { input.addTextChangedListener(it) }
                }
                b.sortBinding?.option4?.input?.let { input ->
                    (input.tag as? FilterTextWatcher)?.let { input.removeTextChangedListener(it) }
                    input.tag = FilterTextWatcher(b, input, 1).also { input.addTextChangedListener(it) }
                }

                b.sortRadioButtons.forEach { radio ->
                    radio.setOnClickListener(ClickListener(7, b, radio))
                }
                // These listeners are set again on each opening. Close (4) dismisses the sheet.
                // The account, label, currency and category headers (5, 6, 7 and 9) clear that
                // group. resetText (8) clears the dates, and sortContainer (10) opens the date
                // picker. Cancel (2) resets everything, and apply (3) runs the query.
                b.sortBinding?.closeButton?.setOnClickListener(BudgetFilterClickListener(b, 4))
                b.sortBinding?.option2?.label?.setOnClickListener(BudgetFilterClickListener(b, 5))
                b.sortBinding?.option8?.title?.setOnClickListener(BudgetFilterClickListener(b, 6))
                b.sortBinding?.option1?.title?.setOnClickListener(BudgetFilterClickListener(b, 7))
                b.sortBinding?.sortContent?.resetText?.setOnClickListener(BudgetFilterClickListener(b, 8))
                b.sortBinding?.option4?.label?.setOnClickListener(BudgetFilterClickListener(b, 9))
                b.sortBinding?.sortContent?.sortContainer?.setOnClickListener(BudgetFilterClickListener(b, 10))
                b.sortBinding?.cancelButton?.setOnClickListener(BudgetFilterClickListener(b, 2))
                b.sortBinding?.applyButton?.setOnClickListener(BudgetFilterClickListener(b, 3))

                b.bottomSheet?.show()
            }
            2 -> {
                // Cancel clears the tabs, all four selections and the dates first, so afterSetup
                // runs only after every filter has been cleared.
                b.tabAdapter?.reset()
                b.primaryFilterAdapter?.resetSelection()
                b.secondaryFilterAdapter?.resetSelection()
                b.secondOptionAdapter?.resetSelection()
                b.optionAdapter?.resetSelection()
                b.resetDateFilter()
                b.afterSetup()
                b.bottomSheet?.dismiss()
            }
            3 -> {

                // A single selected id is sent twice
                var accountIds: List<Any?>? = b.primaryFilterAdapter?.getSelectedIds()
                // For example, selected ids [7] become [7, 7] and [3, 5] pass through unchanged. A
                // null adapter gives an empty list, which the takeIf below turns into null.
                accountIds = when{
                    accountIds != null && accountIds.size == 1 -> listOf(accountIds[0], accountIds[0])
                    accountIds == null -> emptyList()
                    else -> accountIds
                }

                var labelIds: List<Any?>? = b.optionAdapter?.getSelectedLabelIds()
                labelIds = when{
                    labelIds != null && labelIds.size == 1 -> listOf(labelIds[0], labelIds[0])
                    labelIds == null -> emptyList()
                    else -> labelIds
                }

                var currencyIds: List<Any?>? = b.secondOptionAdapter?.getSelectedCurrencyIds()
                currencyIds = when{
                    currencyIds != null && currencyIds.size == 1 -> listOf(currencyIds[0], currencyIds[0])
                    currencyIds == null -> emptyList()
                    else -> currencyIds
                }

                var categoryIds: List<Any?>? = b.secondaryFilterAdapter?.getAllSelectedIds()
                categoryIds = when{
                    categoryIds != null && categoryIds.size == 1 -> listOf(categoryIds[0], categoryIds[0])
                    categoryIds == null -> emptyList()
                    else -> categoryIds
                }


                // takeIf turns empty lists and empty date strings into null, so a filter with
                // nothing chosen is sent as absent rather than empty. filterType is sent as
                // stored, for example custom after a range has been picked.
                b.viewModel.loadAllTransactions(
                    type = b.filterType,
                    startDate = b.startDate?.takeIf { it.isNotEmpty() },
                    endDate = b.endDate?.takeIf { it.isNotEmpty() },
                    accountIds = accountIds.takeIf { it.isNotEmpty() },
                    categoryIds = categoryIds.takeIf { it.isNotEmpty() },
                    labelIds = labelIds.takeIf { it.isNotEmpty() },
                    currencyIds = currencyIds.takeIf { it.isNotEmpty() }
                )

                b.bottomSheet?.dismiss()

            }

            // Type 4 closes the sheet without sending anything. Types 5 to 9 each clear one
            // selection group and leave the sheet open.
            4 -> b.bottomSheet?.dismiss()

            5 -> b.primaryFilterAdapter?.resetSelection()

            6 -> b.optionAdapter?.resetSelection()

            7 -> b.secondOptionAdapter?.resetSelection()

            8 -> b.resetDateFilter()


            9 -> b.secondaryFilterAdapter?.resetSelection()

            else -> {
                // Type 10, from the sort container, opens the date range picker, and so does any
                // type not listed above.
                val picker = MaterialDatePicker.Builder.dateRangePicker()
                    .setTitleText("Select date range")
                    .build()

                picker.show(b.supportFragmentManager, picker.toString())

                picker.addOnPositiveButtonClickListener(object : MaterialPickerOnPositiveButtonClickListener<Any> {
                    override fun onPositiveButtonClick(selection: Any?) {
                        // The range picker delivers an androidx Pair of UTC millisecond values.
                        // Any other selection returns without changing the filter.
                        val pair = selection as? Pair<Long, Long> ?: return
                        val startDate = pair.first
                        val endDate = pair.second

                        // Locale.US keeps the digits ASCII whatever the device locale, so the
                        // yyyy-MM-dd strings always have the same form.
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        dateFormat.timeZone = TimeZone.getTimeZone("UTC")

                        // Both ends are read in UTC, as the picker gives them, before
                        // yyyy-MM-dd formatting.
                        val startCal = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                            timeInMillis = startDate
                        }

                        val endCal = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                            timeInMillis = endDate
                        }

                        val startDateStr = dateFormat.format(startCal.time)
                        val endDateStr = dateFormat.format(endCal.time)


                        // The range is only stored on the activity with filterType custom. The
                        // apply branch is what sends it to the view model.
                        b.filterType = "custom"
                        b.startDate = startDateStr
                        b.endDate = endDateStr

                        b.updateFilterUi()
                    }
                })

                picker.addOnNegativeButtonClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                    }
                })
            }
        }
    }

}
