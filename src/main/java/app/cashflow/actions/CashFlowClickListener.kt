/*
 * Performs one of several cash-flow filter sheet actions on click, chosen by the fixed optionIs
 * value. Option 0 prepares and shows the bottom sheet. It wires the tab list, account search
 * watcher and sort radio buttons, and gives the sheet's buttons new instances of this class with
 * options 1 to 6. Those instances close the sheet, clear the account selection, reset the sort,
 * open a date-range picker, save the current date range after resetting everything, or save the
 * chosen sort, filter and accounts. All state lives on the fragment, and any unlisted option falls
 * through to the fragment's back-press callback.
 */
package app.cashflow.actions

import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellemex.expensemanager.dashboard.cashflow.FragmentCashFlow
import app.adapter.TabAdapter
import app.adapters.ClickListener
import app.torvalio.TorvaLioDismissListener
import app.dashboard.adapter.BottomSheetExpandListener
import app.dashboard.adapter.DatePickerNegativeListener
import app.dashboard.adapter.DatePickerPositiveListener
import app.dashboard.adapter.DateRangeCallback
import app.dashboard.adapter.DateRangeListener
import app.dashboard.adapter.SearchTextWatcher
import app.dashboard.handlers.ClosePickerCallback
import com.google.android.material.datepicker.MaterialDatePicker
import app.util3.ExpenseUtils

class CashFlowClickListener(
    private val fragment: FragmentCashFlow,
    private val optionIs: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (optionIs) {
            1 -> fragment.bottomSheetDialog?.dismiss()
            2 -> fragment.adapter?.resetSelection()
            3 -> fragment.resetSort()

            4 -> {

                val handleSelectedDate =  DateRangeListener(fragment,7)
                val onNoClicked = ClosePickerCallback(7 )

                // Input mode 0 is MaterialDatePicker's calendar input mode, so the picker opens on
                // the calendar rather than text fields.
                val picker = MaterialDatePicker.Builder.dateRangePicker()
                    .setTitleText("Select date range")
                    .setInputMode(0)
                    .build()

                picker.show(fragment.parentFragmentManager, picker.toString())

                // Listeners are added after show(); the picker only reads them when a button is
                // tapped, so they still fire.
                picker.addOnPositiveButtonClickListener (  DatePickerPositiveListener(DateRangeCallback(handleSelectedDate,0), 4)

                )
                picker.addOnNegativeButtonClickListener(  DatePickerNegativeListener( 4, onNoClicked)
                )
            }

            5 -> {
                fragment.filterPanelHelper?.reset()
                fragment.resetSort()
                fragment.adapter?.resetSelection()

                // The helper is chosen by API level 26 (Android O); both are expected to return a
                // map keyed by "Start Date" and "End Date".
                val datePairs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ExpenseUtils.getCurrentDateRanges()
                } else {
                    ExpenseUtils.getCalendarDateRanges()
                }

                // A missing key gives null, which is passed to saveReport unchanged.
                val start = datePairs["Start Date"]
                val end = datePairs["End Date"]
                // The date strings fill saveReport's first two arguments, and no account list is
                // passed, so this saves an unfiltered report for the current range.
                fragment.repository.saveReport(start, end, null)

                fragment.bottomSheetDialog?.dismiss()
            }

            6 -> {
                val selectedAccounts = fragment.adapter?.getSelectedIds() ?: emptyList()
                // takeUnless turns empty values into null, so an empty sort string "" or an empty
                // account list reaches saveReport as null; a null value stays null.
                fragment.repository.saveReport(
                    fragment.selectedSort.takeUnless { it?.isEmpty() == true },
                    fragment.selectedFilter.takeUnless { it?.isEmpty() == true },
                    (selectedAccounts as List<String>).takeUnless { it.isEmpty() }
                )
                fragment.bottomSheetDialog?.dismiss()
            }

            0 -> {
                fragment.bottomSheetDialog?.setOnShowListener(
                    BottomSheetExpandListener(
                        4,
                        fragment
                    )
                )
                fragment.bottomSheetDialog?.setOnDismissListener(TorvaLioDismissListener(1))

                // Option 4 of the selection handler records the tapped tab's index and shows its
                // panel, so reopening the sheet restores that tab below.
                val onTabSelected = CashFlowSelectionHandler(fragment, 4)

                fragment.filterPanelHelper = TabAdapter(
                    onTabSelected,
                    fragment.tabTitles
                )
                fragment.sheetBinding?.recyclerView?.layoutManager = LinearLayoutManager(fragment.requireContext())
                fragment.sheetBinding?.recyclerView?.adapter = fragment.filterPanelHelper
                fragment.filterPanelHelper?.selectTab(fragment.selectedIndex)
                // This indexes tabTitles directly, so selectedIndex must be a valid position when
                // the sheet opens.
                fragment.showPanel(fragment.tabTitles[fragment.selectedIndex])

                 // Only non-null is checked here, so empty sort or filter strings still count as
                 // set.
                 val selectAll = fragment.selectedSort != null && fragment.selectedFilter != null
                 fragment.filterPanelHelper?.setTabVisible("Sort", selectAll, fragment.sheetBinding?.recyclerView)

                val selectedAccounts = fragment.adapter?.getSelectedIds() ?: emptyList()
                fragment.filterPanelHelper?.setTabVisible("Accounts", selectedAccounts.isNotEmpty(), fragment.sheetBinding?.recyclerView)

                // The current watcher is kept in the input's tag so a reopened sheet removes the
                // old one first; without this each opening would add another watcher and the
                // search would run once per watcher on every keystroke.
                fragment.sheetBinding?.accountInput?.input?.let { input ->
                    (input.tag as? SearchTextWatcher)?.let { input.removeTextChangedListener(it) }
                    val searchWatcher = SearchTextWatcher(fragment, input, 2)
                    input.tag = searchWatcher
                    input.addTextChangedListener(searchWatcher)
                }

                // Sort selection listeners
                fragment.sortRadioButtons.forEach { radio ->
                    radio.setOnClickListener(ClickListener(16, fragment, radio))
                }

                // Each sheet view gets its own instance with a fixed option, and these handlers
                // are replaced every time option 0 runs.
                fragment.sheetBinding?.closeButton?.setOnClickListener(CashFlowClickListener(fragment, 1))
                fragment.sheetBinding?.accountInput?.label?.setOnClickListener(CashFlowClickListener(fragment, 2))
                fragment.sheetBinding?.sortSection?.resetSortView?.setOnClickListener(CashFlowClickListener(fragment, 3))
                fragment.sheetBinding?.sortSection?.dateRangeRow?.setOnClickListener(CashFlowClickListener(fragment, 4))
                fragment.sheetBinding?.dateRangeText?.setOnClickListener(CashFlowClickListener(fragment, 5))
                fragment.sheetBinding?.applyButton?.setOnClickListener(CashFlowClickListener(fragment, 6))

                // Shown last so the show listener and every click handler are already in place
                // when the sheet appears.
                fragment.bottomSheetDialog?.show()
            }

            else -> fragment.onBackPressedCallback.handleOnBackPressed()
        }
    }
}
