/*
 * Handles clicks on the report screen's filter bottom sheet, with type picking the action. Type 0
 * builds the section tabs, marks which tabs have active filters, and attaches instances of this
 * class with types 1 to 7 to the sheet's controls. Those instances close the sheet, clear account
 * or label selections or filters, open a date range picker, reset to saved default dates, or send
 * a filter request through the repository. Any other type forwards to the fragment's back-press
 * callback.
 */
package app.dashboard.report

import app.dashboard.adapter.DateRangeListener
import app.dashboard.adapter.DatePickerPositiveListener
import app.dashboard.adapter.DatePickerNegativeListener
import app.dashboard.adapter.BottomSheetExpandListener
import app.dashboard.adapter.SearchTextWatcher
import app.adapter.TabAdapter
import com.google.android.material.datepicker.MaterialDatePicker
import app.dashboard.handlers.ClosePickerCallback
import app.dashboard.adapter.DateRangeCallback
import app.util3.ExpenseUtils
import app.adapters.ClickListener
import com.pellemex.expensemanager.dashboard.model.DashboardFilterApiRequest
import com.pellemex.expensemanager.dashboard.model.DateRangeParametersFilter
import com.pellemex.expensemanager.dashboard.model.ReportParametersFilter
import com.pellemex.expensemanager.dashboard.statistics.FragmentReport
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

class ReportClickHandler(
    val fragment: FragmentReport?,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            1 -> {
                with (fragment!!) {
                    bottomSheetDialog?.dismiss()
                }

                Unit
            }
            2 -> {
                with (fragment!!) {
                    accountAdapter?.resetSelection()
                }

                Unit
            }
            3 -> {
                with (fragment!!) {
                    clearFilters()
                }

                Unit
            }
            4 -> {
                with (fragment!!) {
                    labelAdapter?.resetSelection()
                }

                Unit
            }
            5 -> {
                with (fragment!!) {
                    // The picker is shown before its listeners are attached. Confirming goes
                    // through a type 5 DateRangeCallback wrapping a type 9 DateRangeListener on
                    // this fragment, and cancelling goes through a type 7 ClosePickerCallback.
                    val onDateRangeSelected = DateRangeListener(this, 9)
                    val onDatePickerClose = ClosePickerCallback(7)
                    val datePicker = MaterialDatePicker.Builder.dateRangePicker().apply {
                        setTitleText("Select date range")
                        setInputMode(0)
                    }.build()
                    datePicker.show(parentFragmentManager, datePicker.toString())
                    val selectionListener = DateRangeCallback(onDateRangeSelected, 5)
                    datePicker.addOnPositiveButtonClickListener(DatePickerPositiveListener(selectionListener, 6))
                    datePicker.addOnNegativeButtonClickListener(DatePickerNegativeListener(6, onDatePickerClose))
                }

                Unit
            }
            6 -> {
                with (fragment!!) {
                    // The tab selection, the fragment's filters and both adapters are reset before
                    // the default dates are saved, and the sheet then closes without sending a
                    // filter request.
                    sectionSelector?.resetSelection()
                    clearFilters()
                    accountAdapter?.resetSelection()
                    labelAdapter?.resetSelection()
                    // The date source depends on the API level: API 26 and up uses
                    // getCurrentDateRanges, and older devices use getCalendarDateRanges. Both are
                    // read through the same four keys, and a missing key passes null to
                    // saveSettings.
                    val savedDateRanges = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ExpenseUtils.getCurrentDateRanges()
                    } else {
                        ExpenseUtils.getCalendarDateRanges()
                    }
                    val defaultStartDate = savedDateRanges["Start Date"]
                    val defaultEndDate = savedDateRanges["End Date"]
                    val currentDate = savedDateRanges["Current Date"]
                    val lastFourDate = savedDateRanges["Last Four Days Date"]
                    repository.saveSettings(defaultStartDate,defaultEndDate,currentDate,lastFourDate)
                    bottomSheetDialog?.dismiss()
                }

                Unit
            }
            7 -> {
                with (fragment!!) {
                    val accounts = accountAdapter?.getSelectedItems() ?: emptyList()
                    val labels = labelAdapter?.getSelectedItems() ?: emptyList()
                    val savedDateRanges = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ExpenseUtils.getCurrentDateRanges()
                    } else {
                        ExpenseUtils.getCalendarDateRanges()
                    }
                    // An empty account or label selection is sent as null, not as an empty list.
                    val selectedAccounts = if (accounts.isNotEmpty()) accounts else null
                    // Empty dates fall back to the default range
                    val selectedSort = selectedSort?.ifEmpty { savedDateRanges["Start Date"] } ?: selectedSort
                    val selectedFilter = selectedFilter?.ifEmpty { savedDateRanges["End Date"] } ?: selectedFilter
                    val selectedLabel = if (labels.isNotEmpty()) labels else null
                    val dateRange = DateRangeParametersFilter(
                        selectedSort, selectedFilter, selectedLabel
                    )
                    val reportParams = ReportParametersFilter(true, dateRange)
                    val request = DashboardFilterApiRequest(
                        selectedAccounts, reportParams
                    )
                    repository.loadDashboardFilter(request)
                    bottomSheetDialog?.dismiss()
                }

                Unit
            }
            0 -> {
                // Builds the filter sheet and wires up its controls
                with (fragment!!) {
                    // The show listener is set before the show call at the end of this branch, so
                    // it is in place when the sheet appears.
                    bottomSheetDialog?.setOnShowListener(BottomSheetExpandListener(7, this))
                    // Tab taps go to a type 6 ReportFragmentHandler, which falls to its else
                    // branch: it stores the tapped title's index in selectedFilterIndex and
                    // updates section visibility.
                    sectionSelector = TabAdapter(
                        ReportFragmentHandler(
                            this,
                            6
                        ), sectionTitles
                    )
                    sheetBinding?.accountList?.let {
                        it.layoutManager = LinearLayoutManager(requireContext())
                    }
                    sheetBinding?.accountList?.let {
                        it.adapter = sectionSelector
                    }
                    // selectedFilterIndex must be a valid index into sectionTitles, since the next
                    // line uses it directly as a list index.
                    sectionSelector?.selectTab(selectedFilterIndex)
                    updateSectionVisibility(sectionTitles[selectedFilterIndex])
                    // Each tab's marker follows the current state. Sort needs both selectedSort
                    // and selectedFilter to be non-null. Accounts and Labels need at least one
                    // selected item in their adapter, and a missing adapter counts as no
                    // selection.
                    val isSortValid = selectedSort != null && selectedFilter != null
                    sectionSelector?.setTabVisible("Sort", isSortValid, sheetBinding?.accountList)
                    val accounts = accountAdapter?.getSelectedItems() ?: emptyList()
                    val hasAccountFilters = accounts.isNotEmpty()
                    sectionSelector?.setTabVisible("Accounts", hasAccountFilters, sheetBinding?.accountList)
                    val labels = labelAdapter?.getSelectedItems() ?: emptyList()
                    val hasLabelFilters = labels.isNotEmpty()
                    sectionSelector?.setTabVisible("Labels", hasLabelFilters, sheetBinding?.accountList)
                    sheetBinding?.inputList?.input?.let {
                        (it.tag as? SearchTextWatcher)?.let { old -> it.removeTextChangedListener(old) }
                        val searchWatcher = SearchTextWatcher(this, it, 4)
                        it.tag = searchWatcher
                        it.addTextChangedListener(searchWatcher)
                    }
                    sortRadioButtons.forEach { sortRadioButton ->
                        sortRadioButton?.setOnClickListener(ClickListener(20, this, sortRadioButton))
                    }
                    // These types match the branches above: 1 close, 2 clear accounts, 3 clear
                    // filters, 4 clear labels, 5 date picker, 6 reset, 7 apply.
                    sheetBinding?.closeButton?.setOnClickListener(ReportClickHandler(this, 1))
                    sheetBinding?.inputList?.label?.setOnClickListener(ReportClickHandler(this, 2))
                    sheetBinding?.sortSection?.clearSort?.setOnClickListener(ReportClickHandler(this, 3))
                    sheetBinding?.listHeader?.title?.setOnClickListener(ReportClickHandler(this, 4))
                    sheetBinding?.sortSection?.dateRangeLayout?.setOnClickListener(ReportClickHandler(this, 5))
                    sheetBinding?.resetText?.setOnClickListener(ReportClickHandler(this, 6))
                    sheetBinding?.applyButton?.setOnClickListener(ReportClickHandler(this, 7))
                    bottomSheetDialog?.show()
                }

                Unit
            }
            else -> {
                with (fragment!!) {
                    // Any type not matched above, such as 8 or a negative value, delegates to the
                    // fragment's back-press callback.
                    backPressCallback.handleOnBackPressed()
                }

                Unit
            }
        }
    }
}
