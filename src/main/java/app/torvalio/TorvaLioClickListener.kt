/*
 * Handles clicks by mode on the fragment's screen and its filter bottom sheet. Mode 0 forwards to
 * the fragment's back-press callback. Mode 1 prepares and shows the sheet: it builds the tab
 * selector, restores the selected tab and tab visibility, replaces the search watcher and attaches
 * instances of this class in modes 2 to 7 to the sheet's controls. Those modes close the sheet,
 * clear the account selection, clear sort options, open a date range picker, reset all filters and
 * save default date ranges, or save the chosen filters as a report. The sheet controls act only
 * after mode 1 has run at least once.
 */
package app.torvalio

import app.adapter.TabAdapter
import app.adapters.ClickListener
import app.databinding.InputListBinding
import app.databinding.SortSectionBinding
import app.dashboard.adapter.BottomSheetExpandListener
import app.dashboard.adapter.DatePickerNegativeListener
import app.dashboard.adapter.DatePickerPositiveListener
import app.dashboard.adapter.DateRangeListener
import app.dashboard.adapter.SearchTextWatcher
import app.dashboard.handlers.ClosePickerCallback
import com.google.android.material.datepicker.MaterialDatePicker
import app.dashboard.adapter.DateRangeCallback
import app.util3.ExpenseUtils

import com.pellemex.expensemanager.dashboard.torvaLio.fragment.FragmentShowMoreTorvaLio

import android.os.Build
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

class TorvaLioClickListener(
    private val fragment: FragmentShowMoreTorvaLio,
    private val mode: Int,
) : View.OnClickListener {
    // FragmentShowMoreTorvaLio passes the mode first.
    constructor(mode: Int, fragment: FragmentShowMoreTorvaLio) : this(fragment, mode)

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                fragment.backPressedCallback.handleOnBackPressed()
            }

            1 -> {
                // Listeners and the tab adapter are set again on every opening. selectedTabIndex
                // lives on the fragment, so reopening returns to the last selected section.
                fragment.bottomSheetDialog?.setOnShowListener(
                    BottomSheetExpandListener(3, fragment),
                )
                fragment.bottomSheetDialog?.setOnDismissListener(TorvaLioDismissListener(0))
                val tabNames: List<String> = fragment.sortSectionTitles
                val accountsSelector =
                    TabAdapter(
                        onClick = TorvaLioCallback(fragment, 6),
                        tabs = tabNames,
                    )
                fragment.accountsSelector = accountsSelector
                (fragment.bottomSheetBinding?.tabList as RecyclerView?)
                    ?.apply {
                        layoutManager = LinearLayoutManager(fragment.requireContext())
                        adapter = accountsSelector
                    }

                fragment.accountsSelector?.selectTab(fragment.selectedTabIndex)
                fragment.showSection(tabNames[fragment.selectedTabIndex])
                // The Sort tab is visible only when both selectedSortOption and selectedAccount
                // are set. These two values are saved as the report's start and end dates in the
                // default mode.
                val isTabVisible =
                    (fragment.selectedSortOption != null && fragment.selectedAccount != null)
                fragment.accountsSelector?.setTabVisible(
                    "Sort",
                    isTabVisible,
                    fragment.bottomSheetBinding?.tabList as RecyclerView?,
                )
                // Recomputed from the filter adapter at each opening, matching what
                // TorvaLioCallback mode 5 does as selections change.
                val ids = fragment.filterAdapter?.getSelectedIds() ?: emptyList()
                fragment.accountsSelector?.setTabVisible(
                    "Accounts",
                    ids.isNotEmpty(),
                    fragment.bottomSheetBinding?.tabList as RecyclerView?,
                )
                fragment.bottomSheetBinding?.let {
                    // The previous watcher is kept in the input's tag and removed first, so
                    // repeated openings do not stack watchers and one keystroke does not run the
                    // search several times.
                    val input = (it.accountsLayout as InputListBinding).input
                    (input.tag as? SearchTextWatcher)?.let { input.removeTextChangedListener(it) }
                    val searchWatcher = SearchTextWatcher(
                        fragment,
                        input,
                        1,
                    )
                    input.tag = searchWatcher
                    input.addTextChangedListener(searchWatcher)
                }
                fragment.sortRadioButtons.forEach { radioButton ->
                    radioButton.setOnClickListener(ClickListener(15, fragment, radioButton))
                }
                (fragment.bottomSheetBinding?.closeButton as AppCompatImageView?)
                    ?.setOnClickListener(TorvaLioClickListener(fragment, 2))
                (fragment.bottomSheetBinding?.accountsLayout as InputListBinding?)
                    ?.label
                    ?.setOnClickListener(TorvaLioClickListener(fragment, 3))
                ((fragment.bottomSheetBinding?.sortLayout as SortSectionBinding?)?.clearSort as AppCompatTextView?)
                    ?.setOnClickListener(TorvaLioClickListener(fragment, 4))
                ((fragment.bottomSheetBinding?.sortLayout as SortSectionBinding?)?.dateRangeLayout as LinearLayout?)
                    ?.setOnClickListener(TorvaLioClickListener(fragment, 5))
                (fragment.bottomSheetBinding?.resetButton as AppCompatTextView?)
                    ?.setOnClickListener(TorvaLioClickListener(fragment, 6))
                (fragment.bottomSheetBinding?.applyButton as MaterialButton?)
                    ?.setOnClickListener(TorvaLioClickListener(fragment, 7))

                fragment.bottomSheetDialog?.show()
            }

            2 -> {
                fragment.bottomSheetDialog?.dismiss()
            }

            3 -> {
                // Clears only the account filter selection; sort options and the tab selector are
                // left as they are.
                fragment.filterAdapter?.resetSelection()
            }

            4 -> {
                fragment.resetSortOptions()
            }

            5 -> {
                val dateRangeListener = DateRangeListener(fragment, 6)
                val negativeCallback = ClosePickerCallback(7)
                val builder = MaterialDatePicker.Builder.dateRangePicker()
                builder.setTitleText("Select date range")
                val picker = builder.build()
                // The picker's toString() is used as its fragment tag.
                picker.show(fragment.parentFragmentManager, picker.toString())
                // Confirming passes the range through DateRangeCallback to DateRangeListener;
                // cancelling goes to ClosePickerCallback.
                val positiveCallback = DateRangeCallback(dateRangeListener, 29)
                picker.addOnPositiveButtonClickListener(DatePickerPositiveListener(positiveCallback, 3))
                picker.addOnNegativeButtonClickListener(DatePickerNegativeListener(3, negativeCallback))
            }

            6 -> {
                // Resets the tab selector, sort options and account selection before saving
                // default dates, then closes without saving a report.
                fragment.accountsSelector?.reset()
                fragment.resetSortOptions()
                fragment.filterAdapter?.resetSelection()
                // Default ranges come from one of two ExpenseUtils helpers chosen by API level,
                // with API 26 and above using the first.
                val filter =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ExpenseUtils.getCurrentDateRanges()
                    } else {
                        ExpenseUtils.getCalendarDateRanges()
                    }
                // Both helpers are read with the same four string keys, which they must provide.
                fragment.getRepository().saveSettings(filter["Start Date"], filter["End Date"], filter["Current Date"], filter["Last Four Days Date"])
                fragment.bottomSheetDialog?.dismiss()
            }

            else -> {
                // This branch serves mode 7 and any other mode value. Empty strings become null
                // for both dates and an empty id list becomes null. For example, an empty
                // selectedSortOption with two selected ids saves a null start date and those two
                // ids.
                val ids = fragment.filterAdapter?.getSelectedIds() ?: emptyList()
                fragment.getRepository().saveReport(
                    startDate =
                        if (fragment.selectedSortOption?.length == 0) {
                            null
                        } else {
                            fragment.selectedSortOption
                        },
                    endDate = if (fragment.selectedAccount?.length == 0) null else fragment.selectedAccount,
                    filters = (ids as List<String>).ifEmpty { null },
                )
                fragment.bottomSheetDialog?.dismiss()
            }
        }
    }
}
