/*
 * Callback for the report screen, where type selects how the invoked value is handled. Type 0
 * shows the report from analytics data, 1 builds the account and label filter adapters, and 2 and
 * 3 react to the report and report-filter request states. Types 4 and 5 set the Accounts and
 * Labels tab markers from selection lists, and any other type treats the value as a tab title. The
 * adapters from branch 1 receive type 4 and type 5 instances of this class, and the tab adapter
 * built by ReportClickHandler receives type 6, which lands in the else branch.
 */
package app.dashboard.report

import app.adapter.FilterListAdapter
import app.adapter.FilterOptionAdapter
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.DashboardAnalyticsData
import com.pellemex.expensemanager.dashboard.model.FilterData
import com.pellemex.expensemanager.dashboard.statistics.FragmentReport
import com.pellemex.expensemanager.settings.model.UiState
import androidx.recyclerview.widget.LinearLayoutManager

class ReportFragmentHandler(
    val fragment: FragmentReport?,
    val type: Int
) : (Any?) -> Unit {
    override operator fun invoke(d: Any?) {
        when (type) {
            0 -> {
                // The cast is non-null, so d must be DashboardAnalyticsData here; a null REPORT
                // just skips showReport.
                val data = d as DashboardAnalyticsData
                with (fragment!!) {
                    if ((data).REPORT != null) {
                        val insights = (data).REPORT
                        showReport(insights)
                    }
                }
            }
            1 -> {
                (d as FilterData?)?.let {
                    with (fragment!!) {
                        // Each adapter is rebuilt only when its list is non-empty, otherwise the
                        // previous one stays; filterData is cleared in both cases.
                        if (it.accountTitles.isNotEmpty()) {
                            accountAdapter = FilterListAdapter(
                                it.accountTitles, ReportFragmentHandler(
                                    this,
                                    4
                                ), 0
                            )
                            sheetBinding?.inputList?.list?.adapter = accountAdapter
                            sheetBinding?.inputList?.list?.layoutManager = LinearLayoutManager(context)
                        }
                        if (it.labels.isNotEmpty()) {
                            labelAdapter = FilterOptionAdapter(it.labels, ReportFragmentHandler(this, 5), 1)
                            sheetBinding?.listHeader?.list?.adapter = labelAdapter
                            sheetBinding?.listHeader?.list?.layoutManager = LinearLayoutManager(context)
                        }
                        repository.filterData.postValue(null)
                    }

                    null
                }
            }
            2 -> {
                (d as UiState<*>?)?.let {
                    with (fragment!!) {
                        when (it) {
                            is UiState.Loading -> {
                                showDialog()
                            }

                            is UiState.Success<*> -> {
                                dismissDialog()
                                // Here the data cast is non-null, so a Success must carry
                                // DashboardAnalyticsData. Branch 3 instead casts nullably and can
                                // pass a null REPORT to showReport.
                                showReport(((it).data as DashboardAnalyticsData).REPORT)
                            }

                            is UiState.Error -> {
                                dismissDialog()
                                it.message?.let {
                                    // Only an exact match with the no-internet string opens that
                                    // dialog, and no try-again rewrite is applied here. A null
                                    // message only dismisses the loading dialog.
                                    if (it == getString(R.string.no_internet_connection)) {
                                        showDialogOnce()
                                    } else {
                                        showErrorOnce(it)
                                    }
                                }
                            }
                        }
                        // Cleared after Loading, Success and Error alike; branch 3 does the same
                        // to reportFilterState.
                        repository.reportAnalyticsState.postValue(null)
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
                                showReport(((it).data as DashboardAnalyticsData?)?.REPORT)
                            }

                            is UiState.Error -> {
                                dismissDialog()
                                it.message?.let {
                                    if (it == getString(R.string.no_internet_connection)) {
                                        showDialogOnce()
                                    } else {
                                        showErrorOnce(it)
                                    }
                                }
                            }
                        }
                        repository.reportFilterState.postValue(null)
                    }

                    null
                }
            }
            4 -> {
                val values = d as List<*>
                with (fragment!!) {
                    val hasFilters = values.isNotEmpty()
                    // Any non-empty selection turns the Accounts marker on and an empty one turns
                    // it off; branch 5 does the same for Labels.
                    sectionSelector?.setTabVisible(
                        "Accounts",
                        hasFilters,
                        sheetBinding?.accountList
                    )
                }
            }
            5 -> {
                val labels = d as List<*>
                with (fragment!!) {
                    val hasFilters = labels.isNotEmpty()
                    sectionSelector?.setTabVisible(
                        "Labels",
                        hasFilters,
                        sheetBinding?.accountList
                    )
                }
            }
            else -> {
                val selectedTab = d as String
                with (fragment!!) {
                    // A title missing from sectionTitles stores -1 as the index.
                    selectedFilterIndex = sectionTitles.indexOf(selectedTab)
                    updateSectionVisibility(selectedTab)
                }
            }
        }
    }
}
