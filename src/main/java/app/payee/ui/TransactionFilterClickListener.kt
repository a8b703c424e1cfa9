/*
 * Routes clicks from the view-all-transactions screen and its filter bottom sheet to one of
 * several actions, chosen by the integer code given at construction. Action 2 builds and opens the
 * sheet: it fills the tab list, sets each tab's visibility from whether its filter has a
 * selection, attaches search watchers, and gives the sheet's buttons and headers new instances of
 * this class with codes 3 to 14. Those instances reset single filters, open a date-range picker,
 * clear every filter, or collect the selections and ask the repository for filtered data. All
 * filter state lives on the fragment and its adapters; this class keeps only the two search
 * watchers.
 */
package app.payee.ui

import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TabAdapter
import app.dashboard.adapter.BottomSheetExpandListener
import app.dashboard.adapter.ClickDispatcher
import app.dashboard.adapter.DatePickerNegativeListener
import app.dashboard.adapter.DatePickerPositiveListener
import app.dashboard.adapter.DateRangeListener
import app.dashboard.adapter.StateObserver
import app.dashboard.handlers.ClosePickerCallback
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentViewAllTransaction
import app.viewmodel.loadFilteredData

class TransactionFilterClickListener(
    private val fragment: FragmentViewAllTransaction,
    private val action: Int
) : View.OnClickListener {

    /**
     * Watchers attached on the last opening of the sheet, kept so a later opening through this
     * same instance can detach them first; a fresh instance starts with both null.
     */
    private var accountSearchWatcher: TextWatcher? = null
    private var categorySearchWatcher: TextWatcher? = null

    /**
     * The branch is fixed by the constructor code, so one instance always performs the same
     * action.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Action 0 hands off to the fragment's back-pressed callback, so the button
                // behaves like the system back action.
                fragment.backPressedCallback.handleOnBackPressed()
            }

            1 -> {
                // Action 1 nulls all five repository selections and clears the sort, date and
                // filter preferences before navigating, so the destination opens with no filter
                // carried over.
                fragment.getRepository().selectedAccount.value = null
                fragment.getRepository().selectedCategory.value = null
                fragment.getRepository().selectedStartDate.value = null
                fragment.getRepository().selectedEndDate.value = null
                fragment.getRepository().selectedTransaction.value = null
                fragment.getFilterPreferences().clearSortPreference()
                fragment.getFilterPreferences().clearDatePreference()
                fragment.getFilterPreferences().clearFilterPreference()
                // Navigates by raw destination id with no arguments and no navigation options.
                NavHostFragment.findNavController(fragment).navigate(2131361908, null, null)
            }

            2 -> {

                // Set before show() at the end of this branch, so the listener is in place when
                // the sheet appears.
                fragment.filterBottomSheet?.setOnShowListener(
                    BottomSheetExpandListener(
                        1,
                        fragment
                    )
                )

                // A local copy, so removing the accounts tab below leaves the fragment's own list
                // unchanged.
                var filterLabels = fragment.filterLabels

                // The accounts tab is hidden when the list is opened for a single account
                if (fragment.arguments?.getString("filterAccountView") == "DashboardCreatedAccountClick"
                    || fragment.arguments?.getString("filterAccountView") == "null"
                ) {
                    // filter returns a new list; with the labels unchanged, nothing is removed.
                    filterLabels = filterLabels.filter { it != "Accounts" }
                }

                val tabListener = ViewAllTransactionCallback(
                    fragment,
                    5
                )

                // A new tab adapter replaces any previous one on each opening; its tab clicks go
                // to the callback built with code 5.
                fragment.filterAdapter = TabAdapter(tabListener, filterLabels)
                fragment.filterSheetBinding?.let {
                    it.tabList.layoutManager = LinearLayoutManager(fragment.requireContext(), RecyclerView.VERTICAL, false)
                }
                fragment.filterSheetBinding?.tabList?.adapter = fragment.filterAdapter
                fragment.filterAdapter?.selectTab(fragment.DEFAULT_TAB_INDEX)
                fragment.showFilterSection(fragment.filterLabels[fragment.DEFAULT_TAB_INDEX])

                // Needs both a field and a direction; a field with a null direction passes false.
                val sortHasSelection = fragment.selectedSortField != null && fragment.selectedSortDirection != null
                fragment.filterAdapter?.setTabVisible("Sort", sortHasSelection, fragment.filterSheetBinding?.tabList)

                // Comparing with true turns a null adapter or a null result into false, so a
                // missing filter counts as no selection.
                val accountsHasSelection = fragment.labelFilterAdapter?.getSelectedIds()?.isNotEmpty() == true
                fragment.filterAdapter?.setTabVisible("Accounts", accountsHasSelection, fragment.filterSheetBinding?.tabList)

                val paymentTypeHasSelection = fragment.categoryFilterAdapter?.getSelectedPaymentTypes()?.isNotEmpty() == true
                fragment.filterAdapter?.setTabVisible("Record Saved", paymentTypeHasSelection, fragment.filterSheetBinding?.tabList)


                val categoriesHasSelection = fragment.labelsFilterState?.getAllSelectedIds()?.isNotEmpty() == true
                fragment.filterAdapter?.setTabVisible("Categories", categoriesHasSelection, fragment.filterSheetBinding?.tabList)


                val labelsHasSelection = fragment.typeFilterAdapter?.getSelectedLabelIds()?.isNotEmpty() == true
                fragment.filterAdapter?.setTabVisible("Labels", labelsHasSelection, fragment.filterSheetBinding?.tabList)


                val typeHasSelection = fragment.currencyFilterAdapter?.getSelectedOptions()?.isNotEmpty() == true
                fragment.filterAdapter?.setTabVisible("Type", typeHasSelection, fragment.filterSheetBinding?.tabList)


                val currenciesHasSelection = fragment.paymentFilterAdapter?.getSelectedCurrencyIds()?.isNotEmpty() == true
                fragment.filterAdapter?.setTabVisible("Currencies", currenciesHasSelection, fragment.filterSheetBinding?.tabList)


                val paymentTypeHasManualSelection = fragment.accountsFilterState?.getSelectedRecordTypes()?.isNotEmpty() == true
                fragment.filterAdapter?.setTabVisible("Payment Type", paymentTypeHasManualSelection, fragment.filterSheetBinding?.tabList)


                // addTextChangedListener adds to any watchers already attached, so the watcher
                // from an earlier opening is removed first.
                fragment.filterSheetBinding?.accountSearch?.input?.let { input ->
                    accountSearchWatcher?.let { input.removeTextChangedListener(it) }
                    // The binding was already checked non-null by the safe call above, so the
                    // assertion does not throw here; code 0 is used for the account search and 1
                    // for the category search.
                    val watcher = SearchTextWatcher2(fragment, fragment.filterSheetBinding!!.accountSearch.input, 0)
                    accountSearchWatcher = watcher
                    input.addTextChangedListener(watcher)
                }

                fragment.filterSheetBinding?.categorySearch?.input?.let { input ->
                    categorySearchWatcher?.let { input.removeTextChangedListener(it) }
                    val watcher = SearchTextWatcher2(fragment, fragment.filterSheetBinding!!.categorySearch.input, 1)
                    categorySearchWatcher = watcher
                    input.addTextChangedListener(watcher)
                }

                // Every sort radio button gets its own ClickDispatcher with code 13 and a
                // reference to itself.
                fragment.sortRadioButtons.forEachIndexed { index, rb ->
                    rb.setOnClickListener(
                        ClickDispatcher(13, fragment, rb)
                    )
                }



                // Each control gets a new listener with its own action code; these are the only
                // shown places that attach codes 3 to 14.
                fragment.filterSheetBinding?.closeButton?.setOnClickListener(
                    TransactionFilterClickListener(fragment, 8)
                )

                fragment.filterSheetBinding?.accountSearch?.label?.setOnClickListener(
                    TransactionFilterClickListener(fragment, 9)
                )

                fragment.filterSheetBinding?.recordSavedHeader?.title?.setOnClickListener(
                    TransactionFilterClickListener(fragment, 10)
                )

                fragment.filterSheetBinding?.labelsHeader?.title?.setOnClickListener(
                    TransactionFilterClickListener(fragment, 11)
                )

                fragment.filterSheetBinding?.typeHeader?.title?.setOnClickListener(
                    TransactionFilterClickListener(fragment, 12)
                )

                fragment.filterSheetBinding?.currenciesHeader?.title?.setOnClickListener(
                    TransactionFilterClickListener(fragment, 13)
                )

                fragment.filterSheetBinding?.paymentTypeHeader?.title?.setOnClickListener(
                    TransactionFilterClickListener(fragment, 14)
                )

                fragment.filterSheetBinding?.sortView?.sortView?.setOnClickListener(
                    TransactionFilterClickListener(fragment, 3)
                )

                fragment.filterSheetBinding?.categorySearch?.label?.setOnClickListener(
                    TransactionFilterClickListener(fragment, 4)
                )

                fragment.filterSheetBinding?.sortView?.actionView?.setOnClickListener(
                    TransactionFilterClickListener(fragment, 5)
                )

                fragment.filterSheetBinding?.clearAllButton?.setOnClickListener(
                    TransactionFilterClickListener(fragment, 6)
                )

                fragment.filterSheetBinding?.actionView?.setOnClickListener(
                    TransactionFilterClickListener(fragment, 7)
                )

                // Shown last, after every tab, watcher and listener is attached.
                fragment.filterBottomSheet?.show()
            }

            3 -> {
                // Action 3 is the sort section's reset.
                fragment.resetSortSelection()
            }

            4 -> {
                // Action 4 is the category search label's reset.
                fragment.labelsFilterState?.resetSelection()
            }

            5 -> {
                // Action 5 opens the date-range picker; the chosen range goes through
                // StateObserver code 2 to DateRangeListener, and a cancel goes to
                // ClosePickerCallback code 7.
                val listener = DateRangeListener(fragment, 1)
                val onCancel = ClosePickerCallback(
                    7
                )

                val picker = MaterialDatePicker.Builder.dateRangePicker()
                    .setTitleText("Select date range")
                    .build()

                // The picker's own toString serves as its fragment-manager tag.
                val tag = picker.toString()

                picker.show(
                    fragment.parentFragmentManager,
                    tag
                )


                // Adding listeners after show() still works because they are only read when a
                // button is tapped.
                picker.addOnPositiveButtonClickListener(
                    DatePickerPositiveListener(StateObserver(listener, 2), 1)
                )

                picker.addOnNegativeButtonClickListener(
                    DatePickerNegativeListener(1, onCancel)
                )
            }

            6 -> {

                // Action 6 clears everything: it resets the tabs, paging, date range and sort, and
                // every filter adapter.
                fragment.filterAdapter?.resetSelection()

                // Set to false here, whereas applying filters in action 7 sets it to true.
                fragment.isLoading = false

                fragment.transactionAdapter?.clearItems()
                fragment.rangeStartMillis = 0L
                fragment.rangeEndMillis = 0L
                fragment.lastUpdatedMillis = 0L

                // Paging restarts at the first page with the sort mode set to 1.
                fragment.currentPage = 1
                fragment.sortMode = 1

                fragment.resetSortSelection()

                fragment.labelFilterAdapter?.resetSelection()
                (fragment.categoryFilterAdapter?.selection as? MutableCollection<*>)?.clear()
                fragment.categoryFilterAdapter?.notifyDataSetChanged()
                (fragment.categoryFilterAdapter?.callback as? (Any?) -> Unit)?.invoke(emptyList<String>())
                fragment.labelsFilterState?.resetSelection()
                fragment.typeFilterAdapter?.resetSelection()
                (fragment.currencyFilterAdapter?.selection as? MutableCollection<*>)?.clear()
                fragment.currencyFilterAdapter?.notifyDataSetChanged()
                (fragment.currencyFilterAdapter?.callback as? (Any?) -> Unit)?.invoke(fragment.currencyFilterAdapter?.getSelectedOptions().orEmpty())
                fragment.paymentFilterAdapter?.resetSelection()
                (fragment.accountsFilterState?.selection as? MutableCollection<*>)?.clear()
                fragment.accountsFilterState?.notifyDataSetChanged()
                (fragment.accountsFilterState?.callback as? (Any?) -> Unit)?.invoke(fragment.accountsFilterState?.getSelectedRecordTypes().orEmpty())

                // Dismisses the sheet and then re-runs setupObservers, so the list reloads with no
                // filters.
                fragment.filterBottomSheet?.dismiss()
                fragment.setupObservers()

            }

            7 -> {
                // Action 7 applies the filters: it empties the list and time fields, collects each
                // selection, closes the sheet and asks the repository for filtered data.
                fragment.isLoading = true

                fragment.transactionAdapter?.clearItems()
                fragment.rangeStartMillis = 0L
                fragment.rangeEndMillis = 0L
                fragment.lastUpdatedMillis = 0L

                // A filter with a single value is sent as that value twice
                val accountIds =
                    when {
                        // In single-account mode the fragment's accountId is sent and the account
                        // adapter's selection is ignored.
                        fragment.arguments?.getString("filterAccountView") == "DashboardCreatedAccountClick"
                                || fragment.arguments?.getString("filterAccountView") == "null"
                            ->
                            listOf(fragment.accountId, fragment.accountId)

                        else ->
                            fragment.labelFilterAdapter?.getSelectedIds()
                                ?.let { if (it.size == 1) listOf(it[0], it[0]) else it }
                                ?: emptyList()
                    }

                // Unlike accountIds, these stay null when their adapter is null and are defaulted
                // to empty at the call below.
                val paymentTypeIds =
                    fragment.categoryFilterAdapter?.getSelectedPaymentTypes()
                        ?.let { if (it.size == 1) listOf(it[0], it[0]) else it }

                val categoryIds =
                    fragment.typeFilterAdapter?.getSelectedLabelIds()
                        ?.let { if (it.size == 1) listOf(it[0], it[0]) else it }

                val currencyIds =
                    fragment.currencyFilterAdapter?.getSelectedOptions()
                        ?.let { if (it.size == 1) listOf(it[0], it[0]) else it }

                val paymentTypes =
                    fragment.paymentFilterAdapter?.getSelectedCurrencyIds()
                        ?.let { if (it.size == 1) listOf(it[0], it[0]) else it }

                val labels =
                    fragment.accountsFilterState?.getSelectedRecordTypes()
                        ?.let { if (it.size == 1) listOf(it[0], it[0]) else it }

                val tagIds =
                    fragment.labelsFilterState?.getAllSelectedIds()
                        ?.let { if (it.size == 1) listOf(it[0], it[0]) else it }


                // The sheet closes before the load starts.
                fragment.filterBottomSheet?.dismiss()

                // An empty sort field or direction is sent as null, and every null list is sent as
                // an empty list.
                fragment.getRepository().loadFilteredData(
                    sortBy = fragment.selectedSortField?.takeIf { it.isNotEmpty() } ?: null,
                    sortDirection = fragment.selectedSortDirection?.takeIf { it.isNotEmpty() } ?: null,
                    accountIds = accountIds,
                    tagIds = tagIds ?: emptyList(),
                    paymentTypeIds = categoryIds ?: emptyList(),
                    currencyIds = paymentTypes ?: emptyList(),
                    labels = currencyIds ?: emptyList(),
                    paymentTypes = labels ?: emptyList(),
                    recordTypes = paymentTypeIds ?: emptyList()
                )
            }

            8 -> {
                // Action 8 only closes the sheet and leaves all selections as they are.
                fragment.filterBottomSheet?.dismiss()
            }

            9 -> {
                // Action 9 resets the account search's adapter.
                fragment.labelFilterAdapter?.resetSelection()
            }

            // Action 10 clears the record-saved selection the same way action 6 does and reports
            // an empty list to its callback.
            10 -> {
                (fragment.categoryFilterAdapter?.selection as? MutableCollection<*>)?.clear()
                fragment.categoryFilterAdapter?.notifyDataSetChanged()
                (fragment.categoryFilterAdapter?.callback as? (Any?) -> Unit)?.invoke(emptyList<String>())
            }

            11 -> {
                // Action 11 resets the labels header's adapter.
                fragment.typeFilterAdapter?.resetSelection()

            }

            // Action 12 clears the selection, then passes the callback getSelectedOptions() read
            // after the clear, or an empty list when that is null.
            12 -> {

                (fragment.currencyFilterAdapter?.selection as? MutableCollection<*>)?.clear()
                fragment.currencyFilterAdapter?.notifyDataSetChanged()
                (fragment.currencyFilterAdapter?.callback as? (Any?) -> Unit)?.invoke(fragment.currencyFilterAdapter?.getSelectedOptions().orEmpty())
            }

            13 -> {
                // Action 13 resets the currencies header's adapter.
                fragment.paymentFilterAdapter?.resetSelection()

            }

            else -> {
                (fragment.accountsFilterState?.selection as? MutableCollection<*>)?.clear()
                // Reached by code 14 from the payment type header and by any code not matched
                // above.
                fragment.accountsFilterState?.notifyDataSetChanged()
                (fragment.accountsFilterState?.callback as? (Any?) -> Unit)?.invoke(fragment.accountsFilterState?.getSelectedRecordTypes().orEmpty())
            }
        }
    }
}
