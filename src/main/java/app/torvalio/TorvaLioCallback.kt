/*
 * Receives a single observed or callback value and, according to its mode, casts it and updates
 * the fragment's views, dialogs or repository state. Modes 0, 1, 3 and 4 pass balance trend data
 * to updateTorvaLio and write a total into the divider text, with a leading "- " for negative
 * amounts. Modes 3 and 4 also open or dismiss the progress dialog and report UiState errors. Mode
 * 2 builds the account filter list, and modes 5 and 6 respond to selections in the bottom sheet.
 * Any other mode runs a SwitchLambda against the fragment's activity. Modes 2, 3, 4 and the
 * default post null or false to a repository LiveData when done.
 */
package app.torvalio

import app.adapter.FilterListAdapter
import app.dashboard.adapter.TopExpenseAdapter
import app.databinding.InputListBinding
import app.observers.StringUtils
import app.serialization.SwitchLambda
import app.util3.ExpenseUtils

import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.torvaLio.fragment.FragmentShowMoreTorvaLio
import com.pellemex.expensemanager.dashboard.model.TorvaLio
import com.pellemex.expensemanager.dashboard.model.DashboardAnalyticsData
import com.pellemex.expensemanager.dashboard.model.FilterData
import com.pellemex.expensemanager.settings.model.UiState

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TorvaLioCallback(
    private val fragment: FragmentShowMoreTorvaLio,
    private val mode: Int,
) : Function1<Any?, Unit> {
    // FragmentShowMoreTorvaLio passes the mode first.
    constructor(mode: Int, fragment: FragmentShowMoreTorvaLio) : this(fragment, mode)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val dbList = value as List<TorvaLio>
                fragment.updateTorvaLio(dbList)
                // The displayed total comes from the stored dashboard total balance, not from the
                // list just received.
                val totalBalance = fragment.getPreferenceStore().getDashboardTotalBalance()
                // The sign is written separately as "- ", so the amount is formatted from its
                // absolute value and any leading "-" is stripped. A balance of -1500 shows as "-
                // ", then the currency symbol, a space and the formatted 1500.
                fragment.requireBinding().divider.valueText.text =
                    buildString {
                        if (totalBalance < 0) {
                            append("- ")
                        }
                        append(fragment.getPreferenceStore().getBaseCurrencyItem().symbol)
                        append(" ")
                        append(StringUtils.removePrefix(ExpenseUtils.formatWholeAmount(kotlin.math.abs(totalBalance)), "-"))
                    }
            }

            1 -> {
                val response = value as DashboardAnalyticsData
                // Each list in the response is applied only when non-empty, so an empty
                // BALANCE_TREND or CURRENCY leaves the previous chart or list in place.
                if (response.BALANCE_TREND.isNotEmpty()) fragment.updateTorvaLio(response.BALANCE_TREND)
                if (response.CURRENCY.isNotEmpty()) {
                    // A new currency adapter replaces fragment.accountsAdapter on every response
                    // with a non-empty CURRENCY list, rather than updating the existing adapter.
                    val currencyAdapter = TopExpenseAdapter(2)
                    currencyAdapter.items = response.CURRENCY
                    currencyAdapter.settings = fragment.getPreferenceStore()
                    fragment.accountsAdapter = currencyAdapter
                    fragment.requireBinding().rightList.adapter = fragment.accountsAdapter
                    if (fragment.accountsAdapter?.items?.size == 0) {
                        fragment.requireBinding().panel.visibility = View.GONE
                    } else {
                        fragment.requireBinding().panel.visibility = View.VISIBLE
                    }
                }
                if (response.TOTAL_BALANCE != null) {
                    // TOTAL_BALANCE must hold a Long here; any other boxed number type makes this
                    // cast throw ClassCastException.
                    val totalBalance = response.TOTAL_BALANCE as Long
                    fragment.requireBinding().divider.valueText.text =
                        buildString {
                            if (totalBalance < 0) {
                                append("- ")
                            }
                            append(fragment.getPreferenceStore().getBaseCurrencyItem().symbol)
                            append(" ")
                            append(StringUtils.removePrefix(ExpenseUtils.formatWholeAmount(totalBalance), "-"))
                        }
                    // leftLabel gets the same signed amount as the divider, but with no space
                    // between the currency symbol and the number.
                    fragment.requireBinding().leftLabel.text =
                        buildString {
                            if (totalBalance < 0) {
                                append("- ")
                            }
                            append(fragment.getPreferenceStore().getBaseCurrencyItem().symbol)
                            append(StringUtils.removePrefix(ExpenseUtils.formatWholeAmount(totalBalance), "-"))
                        }
                }
            }

            2 -> {
                val filtered = value as FilterData?
                filtered?.let {
                    // The account filter adapter is built only once, while filterAdapter is
                    // null, so selections survive later emissions. Its selection changes go to
                    // mode 5.
                    if (it.accountTitles.isNotEmpty() && fragment.filterAdapter == null) {
                        val filterAdapter =
                            FilterListAdapter(it.accountTitles, TorvaLioCallback(fragment, 5), 0)
                        fragment.filterAdapter = filterAdapter
                        (fragment.bottomSheetBinding?.accountsLayout as InputListBinding?)?.list?.adapter = filterAdapter
                        (fragment.bottomSheetBinding?.accountsLayout as InputListBinding?)?.list?.layoutManager =
                            LinearLayoutManager(fragment.context)
                    }
                    // Posted for every non-null FilterData, including when the filter adapter
                    // already exists.
                    fragment.getRepository().typeLiveData.postValue(null)
                }
            }

            3 -> {
                val resource = value as UiState<*>?
                resource?.let {
                    // Loading only opens the progress dialog. Success and Error both dismiss it
                    // before handling their data.
                    if (it is UiState.Loading) {
                        fragment.showDialog()
                    } else if (it is UiState.Success<*>) {
                        fragment.dismissDialog()
                        val response = (it as UiState.Success<DashboardAnalyticsData>).data
                        // A null data payload is treated like an empty trend, so nothing on screen
                        // changes.
                        val insights = response?.BALANCE_TREND ?: emptyList()
                        if (insights.isNotEmpty()) {
                            fragment.updateTorvaLio(insights)
                            // The last trend entry's balance becomes the headline figure, so the
                            // order of the list decides which balance is shown.
                            val insight = insights.last() as TorvaLio
                            fragment.requireBinding().divider.valueText.text =
                                buildString {
                                    if ((insight.balance) < 0) {
                                        append("- ")
                                    }
                                    append(fragment.getPreferenceStore().getBaseCurrencyItem().symbol)
                                    append(" ")
                                    append(StringUtils.removePrefix(ExpenseUtils.formatWholeAmount(insight.balance), "-"))
                                }
                        }
                    } else if (it is UiState.Error) {
                        fragment.dismissDialog()
                        // Error messages are compared against string resources. An exact match on
                        // the generic failure text shows the one-time dialog, and text containing
                        // the no-data message is replaced by the dashboard empty message. Any
                        // other message is shown as received.
                        if (it.message == fragment.getString(R.string.something_went_wrong)) {
                            fragment.showDialogOnce()
                        } else if (StringUtils.contains(
                                it.message,
                                fragment.getString(R.string.you_have_no_data_available),
                                false,
                            )
                        ) {
                            fragment.showErrorOnce(fragment.getString(R.string.dashboard_insights_empty_message))
                        } else {
                            fragment.showErrorOnce(it.message)
                        }
                    }
                    // Posted after every non-null state, Loading included; a null arriving here is
                    // skipped by the let above.
                    fragment.getRepository().torvaLioState.postValue(null)
                }
            }

            // Same as mode 3 without the "no data" mapping. It resets torvaLioRefreshState
            // instead.
            4 -> {
                val resource = value as UiState<*>?
                resource?.let {
                    if (it is UiState.Loading) {
                        fragment.showDialog()
                    } else if (it is UiState.Success<*>) {
                        fragment.dismissDialog()
                        val response = (it as UiState.Success<DashboardAnalyticsData>).data
                        val insights = response?.BALANCE_TREND ?: emptyList()
                        if (insights.isNotEmpty()) {
                            fragment.updateTorvaLio(insights)
                            val insight = insights.last() as TorvaLio
                            fragment.requireBinding().divider.valueText.text =
                                buildString {
                                    if ((insight.balance) < 0) {
                                        append("- ")
                                    }
                                    append(fragment.getPreferenceStore().getBaseCurrencyItem().symbol)
                                    append(" ")
                                    append(StringUtils.removePrefix(ExpenseUtils.formatWholeAmount(insight.balance), "-"))
                                }
                        }
                    } else if (it is UiState.Error) {
                        fragment.dismissDialog()
                        // Any error other than the generic failure text, including a no-data
                        // message, is shown as received.
                        if (it.message == fragment.getString(R.string.something_went_wrong)) {
                            fragment.showDialogOnce()
                        } else {
                            fragment.showErrorOnce(it.message)
                        }
                    }
                    fragment.getRepository().torvaLioRefreshState.postValue(null)
                }
            }

            5 -> {
                // The value is the current selection from the account filter list built in mode 2.
                // The Accounts tab is shown while at least one account is selected.
                val selectedAccounts = value as List<*>
                val isVisible = selectedAccounts.isNotEmpty()
                fragment.accountsSelector?.setTabVisible(
                    "Accounts",
                    isVisible,
                    fragment.bottomSheetBinding?.tabList as RecyclerView?,
                )
            }

            6 -> {
                val selectedTab = value as String
                // selectedTab is expected to be one of sortSectionTitles; otherwise indexOf gives
                // -1. Mode 1 of TorvaLioClickListener uses this index directly on tabNames.
                fragment.selectedTabIndex = fragment.sortSectionTitles.indexOf(selectedTab)
                fragment.showSection(selectedTab)
            }

            else -> {
                // Only an explicit true runs the action. Null and false, including the false
                // posted below, do nothing.
                val shouldRun = value as Boolean?
                if (shouldRun == true) {
                    val callback = SwitchLambda(1)
                    // Only run the callback while the fragment is attached and its activity is alive
                    val activity = fragment.activity
                    if (activity != null && fragment.isAdded && !fragment.isDetached) {
                        try {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                // Exceptions thrown by the action are caught and printed, so the
                                // trigger below is still reset.
                                callback.invoke(activity)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Posted after each true value whether or not the activity checks passed, so a
                    // request is consumed even when the action was skipped.
                    fragment.getRepository().activityActionTrigger.postValue(false)
                }
            }
        }
    }
}
