/*
 * Handles clicks for the credit report's filter bottom sheet, choosing what to do by an integer
 * action code and working on state held by the FragmentCredit. Code 0 prepares the sheet and shows
 * it. While doing so it attaches new instances of this class, with codes 1 to 6, to the sheet's
 * close, search-clear, date-clear, date-range, reset and apply buttons. Codes 5 and 6 end by
 * dismissing the sheet, and any other code goes to the fragment's back-press handler.
 */
package app.dashboard.report

import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.TabAdapter
import app.adapters.ClickListener
import app.torvalio.TorvaLioDismissListener
import app.dashboard.adapter.DateRangeCallback
import app.dashboard.adapter.BottomSheetExpandListener
import app.dashboard.adapter.DatePickerNegativeListener
import app.dashboard.adapter.DatePickerPositiveListener
import app.dashboard.adapter.DateRangeListener
import app.dashboard.adapter.SearchTextWatcher
import app.dashboard.handlers.ClosePickerCallback
import app.util3.ExpenseUtils
import app.viewmodel.FetchAnalyticsJob
import com.pellemex.expensemanager.dashboard.statistics.FragmentCredit
import app.coroutines.CoroutineLauncher
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Collections
import java.util.WeakHashMap

/**
 * Records which search inputs already have a SearchTextWatcher, so reopening the sheet does not
 * add a second watcher to the same view. The weak keys let a destroyed view be garbage-collected
 * without being removed from this set.
 */
private val watchedSearchInputs: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())

class CreditClickListener(
    private val fragment: FragmentCredit,
    private val action: Int):  View.OnClickListener  {

    override fun onClick(v: View) {
        when (this.action) {
            // sets up the filter sheet and shows it
            0 -> {
                fragment.run {
                    bottomSheet?.setOnShowListener(BottomSheetExpandListener(6, this))
                    bottomSheet?.setOnDismissListener(TorvaLioDismissListener(2))
                    // Each time the sheet opens, a new TabAdapter replaces the previous one
                    // and is restored to selectedPosition.
                    sectionController = TabAdapter(SortSelectionHandler(this, 5), tabTitles)
                    sheetBinding?.sortRecyclerView?.layoutManager = LinearLayoutManager(requireContext())
                    sheetBinding?.sortRecyclerView?.adapter = sectionController
                    sectionController?.selectTab(selectedPosition)
                    showSection(tabTitles[selectedPosition])
                    // The Sort tab stays visible only when both a sort option and an account are
                    // chosen. For example, a sort option with no account hides it.
                    val isSortSelected = selectedSortOption != null && selectedAccount != null
                    sectionController?.setTabVisible("Sort", isSortSelected, sheetBinding?.sortRecyclerView)
                    // A null account adapter counts as an empty selection, so the Accounts tab is
                    // hidden.
                    val accountList = accountAdapter?.getSelectedIds() ?: emptyList()
                    sectionController?.setTabVisible("Accounts", accountList.isNotEmpty(), sheetBinding?.sortRecyclerView)
                    sheetBinding?.let {
                        val searchInput = it.searchLayout.searchInput
                        // add returns false for a view that is already in the set, which skips
                        // registering the watcher again.
                        if (watchedSearchInputs.add(searchInput)) {
                            searchInput.addTextChangedListener(SearchTextWatcher(this, searchInput, 3))
                        }
                    }
                    // The radio buttons and sheet buttons get fresh listeners on each open.
                    // setOnClickListener replaces the previous listener, so one click does not
                    // fire twice.
                    for (radioButton in sortRadioButtons) {
                        radioButton.setOnClickListener(ClickListener(19, this, radioButton))
                    }
                    sheetBinding?.closeButton?.setOnClickListener(CreditClickListener(this, 1))
                    sheetBinding?.searchLayout?.clearButton?.setOnClickListener(CreditClickListener(this, 2))
                    sheetBinding?.dateLayout?.clearDateText?.setOnClickListener(CreditClickListener(this, 3))
                    sheetBinding?.dateLayout?.dateRangeButton?.setOnClickListener(CreditClickListener(this, 4))
                    sheetBinding?.resetButton?.setOnClickListener(CreditClickListener(this, 5))
                    sheetBinding?.applyButton?.setOnClickListener(CreditClickListener(this, 6))
                    // The sheet is shown last, so every adapter and listener above is in place
                    // before it appears.
                    bottomSheet?.show()
                }
            }
            1 -> {
                fragment.bottomSheet?.dismiss()
            }
            2 -> {
                // The search layout's clear button only clears the account adapter's selection.
                this.fragment.accountAdapter?.resetSelection()
            }
            3 -> {
                this.fragment.resetFilters()
            }
            // opens the date range picker
            4 -> {
                val rangeListener = DateRangeListener(fragment, 8)
                val closeCallback = ClosePickerCallback(7)
                // A new range picker is built on every click and shown under a tag taken from its
                // own toString. Its confirm and cancel listeners are attached after that.
                val builder = MaterialDatePicker.Builder.dateRangePicker()
                builder.setTitleText("Select date range")
                builder.setInputMode(0)
                val dateRangePicker = builder.build()
                dateRangePicker.show(fragment.parentFragmentManager, dateRangePicker.toString())
                // A confirmed range passes through DateRangeCallback to a DateRangeListener bound
                // to the fragment. Cancel goes to ClosePickerCallback.
                dateRangePicker.addOnPositiveButtonClickListener(DatePickerPositiveListener(DateRangeCallback(rangeListener, 4), 5))
                dateRangePicker.addOnNegativeButtonClickListener(DatePickerNegativeListener(5, closeCallback))
            }
            // resets all filters and reloads the default date range
            5 -> {
                fragment.run {
                    // Tab state, filter values and the account selection are all cleared before
                    // the default range is reloaded.
                    sectionController?.reset()
                    resetFilters()
                    accountAdapter?.resetSelection()
                    // One of two ExpenseUtils helpers supplies the default range, chosen by
                    // whether the device runs API level O (26) or later. The map is read by its
                    // Start Date and End Date keys, and a missing key gives null.
                    val dates =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ExpenseUtils.getCurrentDateRanges()
                        } else {
                            ExpenseUtils.getCalendarDateRanges()
                        }
                    val startDate = dates["Start Date"]
                    val endDate = dates["End Date"]
                    val repository = getRepository()
                    // The repository's viewModelScope is passed to the launcher together with the
                    // job. The sheet is dismissed as soon as the launch call returns.
                    CoroutineLauncher.launch(
                        repository.viewModelScope,
                        null,
                        FetchAnalyticsJob(repository, startDate, endDate, null),
                        3
                    )
                    this.bottomSheet?.dismiss()
                }
            }
            // applies the selected filters
            6 -> {
                this.fragment.run {
                    // An empty account selection is saved as null instead of an empty list. A null
                    // or empty sort option or account is also saved as null, so an account of ""
                    // reaches saveReport as null.
                    val accountList = accountAdapter?.getSelectedIds() ?: emptyList()
                    val repository = getRepository()
                    val selectedIds = (accountList as List<String>).ifEmpty {
                        null
                    }
                    repository.saveReport(
                        when {
                            selectedSortOption.isNullOrEmpty() -> null
                            else -> selectedSortOption
                        },
                        when {
                            selectedAccount.isNullOrEmpty() -> null
                            else -> selectedAccount
                        },
                        selectedIds,

                    )
                    bottomSheet?.dismiss()
                }
            } else -> {
                // Any action code other than 0 to 6 ends up here.
                this.fragment.filterListener.handleOnBackPressed()
            }
        }
    }
}
