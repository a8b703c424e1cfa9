/*
 * Bundles thirteen handlers for FragmentViewAllTransaction into one Function1, with the integer
 * kind fixed at construction choosing which branch runs on each call, and every branch reading or
 * writing the bound fragment's fields, views and view model. Kind 1 fills the filter sheet with
 * adapters and gives each one a new instance of this class with kinds 6 to 12, which then update
 * the matching tab indicator. Kind 2 renders paged transaction results, adding income and expense
 * amounts into the fragment's rangeStartMillis and rangeEndMillis fields across pages. Kinds 3 and
 * 4 zero those totals, set paging back to page 1 and call setupObservers again. The argument must
 * have the type the chosen branch casts to, or the cast throws.
 */
package app.payee.ui

import android.app.Activity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ExpenseListAdapter
import app.adapter.FilterListAdapter
import app.adapter.FilterOptionAdapter
import app.dashboard.adapter.ActionDispatcher
import app.kotlin.Utils
import app.util3.ExpenseUtils.formatWholeAmount
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.FilterData
import com.pellemex.expensemanager.dashboard.model.TransactionResponse
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentViewAllTransaction
import com.pellemex.expensemanager.settings.model.UiState
import kotlin.math.abs

/**
 * Callback shared by the transaction list screen; [kind] selects which action runs.
 */
class ViewAllTransactionCallback(
    val fragment: FragmentViewAllTransaction,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        // Kinds 0 to 11 have their own branches. Any other value, including the 12 given to the
        // payment type adapter, falls through to the else branch.
        when (kind) {
            0 -> {
                // This cast is nullable, so a null or false argument skips the whole branch,
                // including the reset of the loading flag.
                val b =
                    arg as Boolean?
                if (b == true) {
                    val callback = ActionDispatcher(12)
                    // Only run the callback while the hosting activity is still usable.
                    val activity: Activity? = fragment.activity
                    // The activity is handed to the dispatcher only when the fragment is attached
                    // and its activity is neither finishing nor destroyed.
                    if (activity != null && fragment.isAdded && !fragment.isDetached) {
                        try {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                callback.invoke(activity)
                            }
                        } catch (e: Exception) {
                            // Exceptions from the dispatcher are caught and printed, so the
                            // loading flag below is still cleared.
                            e.printStackTrace()
                        }
                    }
                    // This runs for every true argument, whether or not the dispatcher was called.
                    fragment.viewModel.loading.value = false
                }
            }

            1 -> {
                // A null FilterData leaves the filter sheet unchanged.
                val data = arg as FilterData?
                if (data != null) {
                    if (data.accountTitles.isNotEmpty()) {
                        // Only the accounts adapter is guarded by a null check, so it is built
                        // once. Every other section gets a new adapter and layout manager on each
                        // non-null emission.
                        if (fragment.labelFilterAdapter == null) {
                            fragment.labelFilterAdapter = FilterListAdapter(
                                data.accountTitles,
                                ViewAllTransactionCallback(fragment, 6),
                                0
                            )
                            // The adapter is stored on the fragment even when filterSheetBinding
                            // is null, because the safe calls skip only the view assignment.
                            fragment.filterSheetBinding?.accountsSection?.list?.adapter =
                                (fragment.labelFilterAdapter)
                            fragment.filterSheetBinding?.accountsSection?.list?.layoutManager =
                                LinearLayoutManager(fragment.context)
                        }
                    }
                    // An empty list skips its section and leaves any adapter attached earlier in
                    // place.
                    if (data.recordStatusTypes.isNotEmpty()) {
                        fragment.expenseFilterAdapter = ExpenseListAdapter(
                            data.recordStatusTypes,
                            ViewAllTransactionCallback(fragment, 7),
                            '\u0000'
                        )
                        fragment.filterSheetBinding?.recordStatusSection?.list?.adapter =
                            fragment.expenseFilterAdapter
                        fragment.filterSheetBinding?.recordStatusSection?.list
                            ?.layoutManager = LinearLayoutManager(fragment.context)
                    }
                    if (data.headCategories.isNotEmpty()) {
                        fragment.filterSheetBinding?.categoriesSection?.list?.layoutManager =
                            LinearLayoutManager(fragment.context)
                        fragment.labelsFilterState = FilterListAdapter(
                            data.headCategories,
                            ViewAllTransactionCallback(fragment, 8),
                            1
                        )
                        fragment.filterSheetBinding?.categoriesSection?.list?.adapter =
                            (fragment.labelsFilterState)
                    }
                    if (data.labels.isNotEmpty()) {
                        fragment.filterSheetBinding?.labelsSection?.list?.layoutManager =
                            LinearLayoutManager(fragment.context)
                        fragment.typeFilterAdapter = FilterOptionAdapter(
                            data.labels,
                            ViewAllTransactionCallback(fragment, 9),
                            1
                        )
                        fragment.filterSheetBinding?.labelsSection?.list?.adapter =
                            (fragment.typeFilterAdapter)
                    }
                    if (data.recordTypes.isNotEmpty()) {
                        fragment.filterSheetBinding?.recordTypesSection?.list?.layoutManager =
                            LinearLayoutManager(fragment.context)
                        fragment.recordTypeFilterAdapter = ExpenseListAdapter(
                            data.recordTypes,
                            ViewAllTransactionCallback(fragment, 10),
                            0.toByte()
                        )
                        fragment.filterSheetBinding?.recordTypesSection?.list?.adapter =
                            fragment.recordTypeFilterAdapter
                    }
                    if (data.currencies.isNotEmpty()) {
                        fragment.filterSheetBinding?.currenciesSection?.list?.layoutManager =
                            LinearLayoutManager(fragment.context)
                        fragment.paymentFilterAdapter = FilterOptionAdapter(
                            data.currencies,
                            ViewAllTransactionCallback(fragment, 11),
                            0
                        )
                        fragment.filterSheetBinding?.currenciesSection?.list?.adapter =
                            (fragment.paymentFilterAdapter)
                    }
                    if (data.paymentTypes.isNotEmpty()) {
                        fragment.filterSheetBinding?.paymentTypesSection?.list?.layoutManager =
                            LinearLayoutManager(fragment.context)
                        // Only two arguments are passed here, so the constructor's default is used
                        // for the third. The callback kind 12 reaches the else branch of invoke.
                        fragment.accountsFilterState = ExpenseListAdapter(
                            data.paymentTypes,
                            ViewAllTransactionCallback(fragment, 12)
                        )
                        fragment.filterSheetBinding?.paymentTypesSection?.list?.adapter =
                            fragment.accountsFilterState
                    }
                }
            }

            2 -> {
                // A null state skips everything below, including the errorState reset at the end.
                val state = arg as UiState<*>?
                if (state != null) {
                    if (state is UiState.Loading) {
                        // UiState subclasses other than Loading, Success and Error match no branch
                        // and reach only the errorState reset.
                        fragment.showDialog()
                    } else if (state is UiState.Success<*>) {
                        fragment.dismissDialog()
                        val data = state.data as TransactionResponse
                        if (!data.data.isEmpty()) {
                            fragment.requireBinding().emptyView.isVisible = false
                            // This argument works as a one-shot flag. The first non-empty result
                            // after it is set clears the old items, and the flag is then set false
                            // so later pages append.
                            if (fragment.arguments?.getBoolean("viewAllTransactionDashboard", false) == true) {
                                fragment.transactionAdapter?.clearItems()
                                fragment.arguments?.putBoolean(
                                    "viewAllTransactionDashboard",
                                    false
                                )
                            }
                            // Pages are appended, and totalPages and currentPage are overwritten
                            // from each response.
                            fragment.transactionAdapter?.appendItems(data.data)
                            fragment.totalPages = data.pagination.totalPages
                            fragment.currentPage = data.pagination.page
                            // The running totals are not reset here, so they build up across
                            // pages. For example, page 1 with income 100 and expense 40 gives 100
                            // and 40, and page 2 with income 50 brings income to 150. Each sum
                            // passes through toLong after every addition, so a fractional amount
                            // loses its fraction at each step.
                            for (dateWise in data.data) {
                                for (transaction in dateWise.transaction) {
                                    // The match is exact and case-sensitive. Any other type string
                                    // adds to neither total.
                                    when (transaction.type) {
                                        "INCOME" -> fragment.rangeStartMillis =
                                            (fragment.rangeStartMillis + transaction.amount).toLong()

                                        "EXPENSE" -> fragment.rangeEndMillis =
                                            (fragment.rangeEndMillis + transaction.amount).toLong()
                                    }
                                }
                            }
                            // The net is income minus expense, for example 150 − 40 = 110.
                            fragment.lastUpdatedMillis =
                                fragment.rangeStartMillis - fragment.rangeEndMillis
                            val symbol =
                                fragment.preferenceStore.currency.symbol
                            val income: String =
                                Utils.concat2(symbol, formatWholeAmount(fragment.rangeStartMillis))
                            val expense: String =
                                Utils.concat2(symbol, formatWholeAmount(fragment.rangeEndMillis))
                            fragment.requireBinding().totalText.text = buildString {
                                // A negative net is shown as "- ", then the symbol, a space and
                                // the absolute value. For example, a net of −30 becomes "- " +
                                // symbol + " " + the formatted 30.
                                append(if (fragment.lastUpdatedMillis < 0L) "- " else "").append(symbol).append(" ").append(
                                formatWholeAmount(
                                    abs(fragment.lastUpdatedMillis)
                                )
                            )
                            }
                            fragment.requireBinding().incomeText.text = income
                            fragment.requireBinding().expenseText.text = expense
                        } else {
                            // An empty page clears the list, zeroes all three totals and shows the
                            // formatted zeros without the currency symbol that the non-empty
                            // branch adds.
                            fragment.requireBinding().emptyView.isVisible = true
                            fragment.transactionAdapter?.clearItems()
                            fragment.rangeStartMillis = 0.toLong()
                            fragment.rangeEndMillis = 0.toLong()
                            fragment.lastUpdatedMillis = 0.toLong()
                            fragment.requireBinding().totalText.text =
                                formatWholeAmount(fragment.lastUpdatedMillis)
                            fragment.requireBinding().incomeText.text =
                                formatWholeAmount(fragment.rangeStartMillis)
                            fragment.requireBinding().expenseText.text =
                                formatWholeAmount(fragment.rangeEndMillis)
                        }
                        // The pull-to-refresh spinner stops after both the empty and the non-empty
                        // outcome.
                        fragment.requireBinding().swipeRefresh.isRefreshing = false
                    } else if (state is UiState.Error) {
                        fragment.dismissDialog()
                        // The local-empty message must match exactly. The server message is found
                        // by a case-sensitive substring search and replaced with the internet
                        // error text.
                        if (state.message == fragment.getString(R.string.local_db_list_empty_warning)) {
                            fragment.showEmptyWarning()
                        } else if (state.message.contains(
                                fragment.getString(R.string.server_drivers_not_found),
                                false
                            )
                        ) {
                            fragment.showErrorOnce(
                                fragment.getString(R.string.internet_error_description)
                            )
                        } else {
                            fragment.showErrorOnce(state.message)
                        }

                        // The spinner also stops on error. A Loading state leaves it running.
                        fragment.requireBinding().swipeRefresh.isRefreshing = false
                    }
                    // This runs for every non-null state, whatever its subclass.
                    fragment.viewModel.errorState.value = null
                }
            }

            3 -> {
                // This is a non-nullable cast, so a null argument throws rather than being
                // skipped.
                val state = arg as Boolean
                if (state) {
                    // The steps run in a fixed order: clear the list, zero the totals, set paging
                    // back to page 1, re-run setupObservers, then set resetState false. A false
                    // argument to this branch does nothing.
                    fragment.transactionAdapter?.clearItems()
                    fragment.rangeStartMillis = 0.toLong()
                    fragment.rangeEndMillis = 0.toLong()
                    fragment.lastUpdatedMillis = 0.toLong()
                    fragment.totalPages = 1
                    fragment.currentPage = 1
                    fragment.setupObservers()
                    fragment.viewModel.resetState.value = false
                }
            }

            4 -> {
                // On Success the data must be a String, because it is shown directly as the
                // message.
                val state = arg as UiState<*>
                if (state is UiState.Loading) {
                    fragment.showDialog()
                } else if (state is UiState.Success<*>) {
                    fragment.dismissDialog()
                    fragment.showErrorOnce(state.data as String)
                    // The same reset as kind 3 follows the message, so the next load starts from
                    // an empty list and zero totals.
                    fragment.transactionAdapter?.clearItems()
                    fragment.rangeStartMillis = 0.toLong()
                    fragment.rangeEndMillis = 0.toLong()
                    fragment.lastUpdatedMillis = 0.toLong()
                    fragment.totalPages = 1
                    fragment.currentPage = 1
                    fragment.setupObservers()
                    // Here successState is set true, where kind 3 sets resetState false.
                    fragment.viewModel.successState.value =
                        true
                } else if (state is UiState.Error) {
                    fragment.dismissDialog()
                    // Only the exact local-empty message is handled specially. Unlike kind 2,
                    // there is no substring check for the server message.
                    if (state.message == fragment.getString(R.string.local_db_list_empty_warning)) {
                        fragment.showEmptyWarning()
                    } else {
                        fragment.showErrorOnce(state.message)
                    }
                }
            }

            5 -> {
                val filter = arg as String
                // indexOf returns −1 when filter is not in filterLabels, and that value is stored
                // as it is.
                fragment.selectedTabIndex = fragment.filterLabels.indexOf(filter)
                fragment.showFilterSection(filter)
            }

            6 -> {
                // Kinds 6, 7, 9, 10, 11 and the else branch all receive a List, and the tab is
                // marked when the list is non-empty. Each call goes through accountsFilterAdapter,
                // so nothing happens while it is null.
                val show = arg as List<*>
                fragment.accountsFilterAdapter?.updateFilterIndicator(
                    "Accounts",
                    show.isNotEmpty() == true,
                    fragment.filterSheetBinding?.filterTabList,
                )
            }

            7 -> {
                val show = arg as List<*>
                fragment.accountsFilterAdapter?.updateFilterIndicator(
                    "Record Saved",
                    show.isNotEmpty() == true,
                    fragment.filterSheetBinding?.filterTabList,
                )
            }

            8 -> {
                // Unlike its sibling branches, kind 8 expects a Boolean and passes it straight on
                // as the indicator state.
                val show = arg as Boolean
                fragment.accountsFilterAdapter?.updateFilterIndicator(
                    "Categories",
                    show,
                    fragment.filterSheetBinding?.filterTabList,
                )
            }

            9 -> {
                val show = arg as List<*>
                fragment.accountsFilterAdapter?.updateFilterIndicator(
                    "Labels",
                    show.isNotEmpty() == true,
                    fragment.filterSheetBinding?.filterTabList,
                )
            }

            10 -> {
                val show = arg as List<*>
                fragment.accountsFilterAdapter?.updateFilterIndicator(
                    "Type",
                    show.isNotEmpty() == true,
                    fragment.filterSheetBinding?.filterTabList,
                )
            }

            11 -> {
                val show = arg as List<*>
                fragment.accountsFilterAdapter?.updateFilterIndicator(
                    "Currencies",
                    show.isNotEmpty() == true,
                    fragment.filterSheetBinding?.filterTabList,
                )
            }

            else -> {
                // This branch handles kind 12 and any kind outside 0 to 11, and labels the tab
                // "Payment Type".
                val show = arg as List<*>
                fragment.accountsFilterAdapter?.updateFilterIndicator(
                    "Payment Type",
                    show.isNotEmpty() == true,
                    fragment.filterSheetBinding?.filterTabList,
                )
            }
        }
    }
}
