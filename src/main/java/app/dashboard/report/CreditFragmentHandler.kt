/*
 * Routes callbacks for the credit screen, and each instance's type picks the branch that updates
 * the fragment's views, dialogs or repository state. The branches that carry values cast d to a
 * nullable type and do nothing on null. After handling, they post null back to the repository
 * field they read, so when that cleared value passes through again nothing happens. The filter
 * branch gives its new account adapter a type 4 instance of this class, so any list the adapter
 * invokes that instance with reaches the account-indicator branch.
 */
package app.dashboard.report

import app.adapter.FilterListAdapter
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.DashboardAnalyticsData
import com.pellemex.expensemanager.dashboard.model.FilterData
import com.pellemex.expensemanager.dashboard.statistics.FragmentCredit
import app.databinding.FragmentCreditBinding
import com.pellemex.expensemanager.settings.model.UiState
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Shared callback for the credit screen. type selects the branch: 0 error message, 1 analytics
 * data, 2 filter data, 3 request state, 4 account selection list, and any other value a tab title.
 * Every branch dereferences fragment with !!, so it must be non-null whenever invoke runs.
 */
// The branches below read the screen's binding in call form.
private fun FragmentCredit.binding(): FragmentCreditBinding = binding

class CreditFragmentHandler(
    val fragment: FragmentCredit?,
    val type: Int
) : (Any?) -> Unit {
    override operator fun invoke(d: Any?) {
        // Branches 0 to 3 use a safe nullable cast, but branch 4 and the else branch cast without
        // ?, so a null or wrongly typed d there throws instead of being skipped.
        when (type) {
            0 -> {
                (d as String?)?.let {
                    with (fragment!!) {
                        it.let {
                            // Only an exact match with the no-internet string gets the dialog;
                            // every other message, including one that merely contains it, goes to
                            // showErrorOnce.
                            if (it == getString(R.string.no_internet_connection)) {
                                showDialogOnce()
                            } else {
                                showErrorOnce(it)
                            }
                            repository.errorMessage.postValue(null)
                        }
                    }

                    null
                }
            }
            1 -> {
                (d as DashboardAnalyticsData?)?.let {
                    with (fragment!!) {
                        val cashFlowData = it.CASH_FLOW
                        val spendingData = it.SPENDING
                        // The cash-flow view is refreshed only when CASH_FLOW is present, yet the
                        // spending branch below still passes its possibly null expense on to
                        // setupAccountList.
                        cashFlowData?.let {
                            showCashFlow(it)
                        }
                        // The visibility of both cards follows the spending list alone: an empty
                        // list hides them even when cash-flow data was shown.
                        if (spendingData.isNotEmpty()) {
                            binding().summaryCard.visibility = View.VISIBLE
                            binding().spendingCard.visibility = View.VISIBLE
                            setupAccountList(cashFlowData?.expense, spendingData)
                        } else {
                            binding().summaryCard.visibility = View.GONE
                            binding().spendingCard.visibility = View.GONE
                        }
                    }

                    null
                }
            }
            2 -> {
                (d as FilterData?)?.let {
                    with (fragment!!) {
                        // With no account titles, any existing adapter stays attached; filterData
                        // is cleared either way.
                        if (it.accountTitles.isNotEmpty()) {
                            accountAdapter = FilterListAdapter(
                                it.accountTitles,
                                CreditFragmentHandler(this, 4),
                                0
                            )
                            sheetBinding?.inputList?.list?.adapter = accountAdapter
                            sheetBinding?.inputList?.list?.layoutManager = LinearLayoutManager(context)
                        }
                        repository.filterData.postValue(null)
                    }

                    null
                }
            }
            3 -> {
                (d as UiState<*>?)?.let {
                    with (fragment!!) {
                        when (it) {
                            is UiState.Loading -> {
                                showDialog()
                            }

                            is UiState.Success<*> -> {
                                dismissDialog()
                                val cashFlowData =
                                    ((it).data as DashboardAnalyticsData?)?.CASH_FLOW
                                val spendingData =
                                    ((it).data as DashboardAnalyticsData?)?.SPENDING
                                        ?: emptyList()
                                cashFlowData?.let {
                                    showCashFlow(it)
                                }
                                if (spendingData.isNotEmpty()) {
                                    binding().summaryCard.visibility = View.VISIBLE
                                    binding().spendingCard.visibility = View.VISIBLE
                                    setupAccountList(cashFlowData?.expense, spendingData)
                                } else {
                                    binding().summaryCard.visibility = View.GONE
                                    binding().spendingCard.visibility = View.GONE
                                }
                            }

                            is UiState.Error -> {
                                dismissDialog()
                                // Messages are checked in order: an exact no-internet match first,
                                // then any text containing the try-again string, which is shown as
                                // the request-failed string, then the raw message. A null message
                                // only dismisses the dialog.
                                it.message?.let {
                                    if (it == getString(R.string.no_internet_connection)) {
                                        showDialogOnce()
                                    } else if (it.contains(getString(R.string.try_again))) {
                                        showErrorOnce(getString(R.string.request_failed))
                                    } else {
                                        showErrorOnce(it)
                                    }
                                }
                            }
                        }
                        // Reached after Loading as well as after Success and Error.
                        repository.creditAnalyticsState.postValue(null)
                    }

                    null
                }
            }
            4 -> {
                val values = d as List<*>
                with (fragment!!) {
                    // Any non-empty list, such as one selected account, turns the Accounts
                    // indicator on; an empty list turns it off.
                    val hasFilters = values.isNotEmpty()
                    sectionSelector?.setFilterIndicator("Accounts", hasFilters,  sheetBinding?.accountList)
                }
            }
            else -> {
                val selectedTab = d as String
                with (fragment!!) {
                    // indexOf gives -1 when the title is not in tabTitles, and that value is
                    // stored as is before showSection runs.
                    selectedPosition = tabTitles.indexOf(selectedTab)
                    showSection(selectedTab)
                }
            }
        }
    }
}
