/*
 * Handles clicks on the top-expense screen and its filter bottom sheet, with the constructor type
 * code choosing the action. Code 1 prepares the sheet on every opening. It installs the expand
 * listener and a new tab adapter, restores the chosen tab and the tab markers from current state,
 * and wires the sheet's buttons to new instances with codes 2 to 8 before showing it. Those codes
 * close the sheet, clear account, date or label selections, open a date-range picker, reset
 * everything and reload the default range, or build a filter request from the current selections.
 */
package app.dashboard.adapter

import app.adapter.TabAdapter
import app.dashboard.handlers.ClosePickerCallback
import app.databinding.FilterRecyclerBinding
import app.databinding.InputListBinding
import app.databinding.SortSectionBinding
import app.util3.ExpenseUtils
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.MaterialDatePicker
import com.pellemex.expensemanager.dashboard.model.DashboardFilterApiRequest
import com.pellemex.expensemanager.dashboard.model.DateRangeParametersFilter
import com.pellemex.expensemanager.dashboard.model.ReportParametersFilter
import com.pellemex.expensemanager.dashboard.topExpense.FragmentShowMoreTopExpense
import java.util.Collections
import java.util.WeakHashMap

class TopExpenseClickListener(
    private val type: Int,
    private val fragment: FragmentShowMoreTopExpense
) : View.OnClickListener {

    private companion object {
        /**
         * Tracks which search inputs already carry a SearchTextWatcher; weak keys let a discarded
         * view be collected without being removed from the set by hand.
         */
        val watchedSearchInputs: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())
    }

    override fun onClick(view: View?) {
        with(fragment) {
            when (type) {

                0 -> onBackPressedCallback.handleOnBackPressed()

                // Set up and show the filter dialog
                1 -> {
                    // Expand listener code 0 reads this same fragment's dialog and sizes the sheet
                    // to 80% of the screen when it appears.
                    dialog?.setOnShowListener(BottomSheetExpandListener(0, this))

                    // A fresh TabAdapter is built on each open. Tab clicks return through
                    // callback type 7.
                    selectionListener = TabAdapter(
                        TopExpenseCallback(7, this),
                        tabTitles
                    )

                    filterBinding?.let {
                        (it.tabList as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
                    }

                    filterBinding?.let {
                        (it.tabList as RecyclerView).adapter = selectionListener
                    }

                    // selectedPosition is the tab last chosen through callback code 7, so the
                    // sheet reopens on that tab; it must be a valid index into tabTitles for the
                    // lookup on the next line.
                    selectionListener?.selectTab(selectedPosition)
                    showSection(tabTitles[selectedPosition])

                    // The Sort marker shows only when both keys are set; either key being null
                    // hides it.
                    val isVisible = selectedSortKey != null && selectedFilterKey != null
                    selectionListener?.setTabVisible("Sort", isVisible, filterBinding?.tabList as RecyclerView?)

                    // Marker states come from the existing adapters' selections, so selections
                    // kept between openings show again; with no adapter yet, the list is empty and
                    // the marker is hidden.
                    val selectedAccounts = filterHelper?.getSelectedIds() ?: emptyList<String>()
                    selectionListener?.setTabVisible(
                        "Accounts",
                        selectedAccounts.isNotEmpty(),
                        filterBinding?.tabList as RecyclerView?
                    )

                    val selectedLabels = sectionHelper?.getSelectedLabelIds() ?: emptyList<String>()
                    selectionListener?.setTabVisible(
                        "Labels",
                        selectedLabels.isNotEmpty(),
                        filterBinding?.tabList as RecyclerView?
                    )

                    filterBinding?.let {
                        val editText = (it.accountsSection as InputListBinding).searchInput
                        // add returns false for an input already in the set, so reopening the
                        // sheet does not stack another watcher on the same view.
                        if (watchedSearchInputs.add(editText)) {
                            editText.addTextChangedListener(SearchTextWatcher(this, editText, 0))
                        }
                    }

                    // These listeners are reassigned on each opening, and setting a click listener
                    // replaces the previous one, so they do not pile up.
                    sortRadioButtons.forEach { radioButton ->
                        radioButton.setOnClickListener(ClickDispatcher(0, this, radioButton))
                    }

                    filterBinding?.let {
                        (it.closeButton as AppCompatImageView).setOnClickListener(TopExpenseClickListener(2, this))
                    }
                    filterBinding?.let {
                        (it.accountsSection as InputListBinding).clearButton
                            .setOnClickListener(TopExpenseClickListener(3, this))
                    }
                    filterBinding?.let {
                        ((it.dateSection as SortSectionBinding).clearButton as AppCompatTextView)
                            .setOnClickListener(TopExpenseClickListener(4, this))
                    }
                    filterBinding?.let {
                        (it.labelsSection as FilterRecyclerBinding).clearButton
                            .setOnClickListener(TopExpenseClickListener(5, this))
                    }
                    filterBinding?.let {
                        ((it.dateSection as SortSectionBinding).dateRangeLayout as LinearLayout)
                            .setOnClickListener(TopExpenseClickListener(6, this))
                    }
                    filterBinding?.let {
                        (it.resetButton as AppCompatTextView).setOnClickListener(TopExpenseClickListener(7, this))
                    }
                    // Code 8 has no branch of its own, so it lands in the else branch that applies
                    // the filter.
                    filterBinding?.let {
                        (it.applyButton as MaterialButton).setOnClickListener(TopExpenseClickListener(8, this))
                    }

                    dialog?.show()
                }

                // Close dialog
                2 -> dialog?.dismiss()

                // Reset account selection
                3 -> filterHelper?.resetSelection()

                4 -> clearFilters()

                // Reset label selection
                5 -> sectionHelper?.resetSelection()

                // Open date picker
                6 -> {
                    // The chosen range travels through DatePickerPositiveListener and
                    // DateRangeCallback to this DateRangeListener.
                    val submitListener = DateRangeListener(this, 0)

                    val cancelAction = ClosePickerCallback(7)

                    val builder = MaterialDatePicker.Builder.dateRangePicker().apply {
                        setTitleText("Select date range")
                        setInputMode(0)
                    }

                    val datePicker = builder.build()

                    datePicker.show(parentFragmentManager, datePicker.toString())

                    datePicker.addOnPositiveButtonClickListener(
                        DatePickerPositiveListener(DateRangeCallback(submitListener, 0), 0)
                    )

                    // Cancelling hands ClosePickerCallback code 7 to the negative-button listener.
                    datePicker.addOnNegativeButtonClickListener(
                        DatePickerNegativeListener(0, cancelAction)
                    )
                }

                // Reset all selections and reload the default date range
                7 -> {
                    selectionListener?.reset()
                    clearFilters()
                    filterHelper?.resetSelection()
                    sectionHelper?.resetSelection()

                    // Devices at API 26 or higher use getCurrentDateRanges and older ones use
                    // getCalendarDateRanges; both are read through the same map keys below.
                    val dateRanges = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ExpenseUtils.getCurrentDateRanges()
                    } else {
                        ExpenseUtils.getCalendarDateRanges()
                    }

                    // A key missing from the map gives null, which is passed on to loadTopExpense
                    // as it is.
                    val startDate = dateRanges["Start Date"]
                    val endDate = dateRanges["End Date"]
                    val currentDate = dateRanges["Current Date"]
                    val lastFourDays = dateRanges["Last Four Days Date"]

                    repository.loadTopExpense(startDate, endDate, currentDate, lastFourDays)

                    dialog?.dismiss()
                }

                // Apply filters and fetch data
                else -> {
                    val selectedAccounts = filterHelper?.getSelectedIds() ?: emptyList<String>()
                    val selectedLabels = sectionHelper?.getSelectedLabelIds() ?: emptyList<String>()

                    val dateRanges = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ExpenseUtils.getCurrentDateRanges()
                    } else {
                        ExpenseUtils.getCalendarDateRanges()
                    }

                    val viewModel = repository

                    val filter = DateRangeParametersFilter(
                        fromDate = if (selectedSortKey?.length == 0) {
                            dateRanges["Start Date"]
                        } else {
                            selectedSortKey
                        },
                        toDate = if (selectedFilterKey?.length == 0) {
                            dateRanges["End Date"]
                        } else {
                            selectedFilterKey
                        },
                        labels = (selectedLabels as List<String>).takeIf { it.isNotEmpty() }
                    )

                    // The second request argument is always null here, and include is always
                    // true.
                    val request = DashboardFilterApiRequest(
                        (selectedAccounts as List<String>).takeIf { it.isNotEmpty() },
                        null,
                        ReportParametersFilter(
                            include = true,
                            parameters = filter
                        )
                    )

                    // Selections stay set here; TopExpenseCallback code 4 clears them when it
                    // handles a successful filter result.
                    viewModel.applyFilter(request)

                    dialog?.dismiss()
                }
            }
        }
    }
}
