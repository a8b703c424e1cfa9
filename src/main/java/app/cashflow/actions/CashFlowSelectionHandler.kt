/*
 * Handles values handed in by the cash-flow fragment's data sources and adapters; optionIs selects
 * how the value is cast and applied. It covers a reset flag that switches tabs, binding dashboard
 * data, building the account filter list, rendering a loading, success or error state, recording a
 * selected tab, and showing or hiding the Accounts tab from the current selection. After handling,
 * options 0, 2 and 3 post false or null to the repository's header, filter or analytics LiveData,
 * and each of them ignores null or false input. The cast in each branch assumes the caller passes
 * the matching type; anything else throws.
 */
package app.cashflow.actions

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.FilterListAdapter
import app.serialization.SwitchLambda
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.cashflow.FragmentCashFlow
import com.pellemex.expensemanager.dashboard.model.DashboardAnalyticsData
import com.pellemex.expensemanager.dashboard.model.FilterData
import com.pellemex.expensemanager.settings.model.UiState

class CashFlowSelectionHandler(
    private val fragment: FragmentCashFlow,
    private val optionIs: Int
) : (Any?) -> Unit  {

    override fun invoke(selectedItems: Any?) {
    when (optionIs) {
            0 -> {

                // A null or false value does nothing, including no clearing of headerLiveData.
                val reset = selectedItems as Boolean?
                if (reset == true) {

                    val switchToTab = SwitchLambda(2)

                    // Runs the callback only while the hosting activity is still alive
                    val activity: Activity? = fragment.activity
                    // isAdded and !isRemoving keep the callback off a fragment that is detaching;
                    // any exception from the switch is printed and not rethrown.
                    if (activity != null && fragment.isAdded && !fragment.isRemoving) {
                        try {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                switchToTab.invoke(activity)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                  // Posted even when the activity checks skipped the tab switch.
                  fragment.repository.headerLiveData.postValue(false)
                }
            }

            1 -> {
                // Non-null cast: a null input throws here.
                val dashboardData = selectedItems as DashboardAnalyticsData
                if (dashboardData.CASH_FLOW != null) {
                  fragment.bindCashFlow((dashboardData.CASH_FLOW))
                }
            }

            2 -> {
                val config = selectedItems as FilterData?
                if (config != null) {
                    if (config.accountTitles.isNotEmpty()) {

                        // Option 5 of this handler reaches the else branch, so every selection
                        // change in the account list updates the Accounts tab's visibility.
                        fragment.adapter = FilterListAdapter(
                            config.accountTitles,
                            CashFlowSelectionHandler(fragment, 5), 0)

                        fragment.sheetBinding?.accountInput?.list?.adapter = fragment.adapter
                        fragment.sheetBinding?.accountInput?.list?.layoutManager =  LinearLayoutManager(fragment.context)
                    }
                    // Cleared even when accountTitles is empty, which leaves any earlier adapter
                    // in place.
                    fragment.repository.filterLiveData.postValue(null)
                }
            }

            3 -> {

               val result = selectedItems as UiState<*>?
               if (result != null) {
                   when (result) {

                        is UiState.Success<*> -> {
                            fragment.dismissDialog()
                            val cashFlow = (result.data as DashboardAnalyticsData?)?.CASH_FLOW
                            if (cashFlow != null){
                                fragment.bindCashFlow(cashFlow)
                            }

                        }


                        is UiState.Loading  -> fragment.showDialog()


                        is UiState.Error -> {
                            fragment.dismissDialog()
                            // The no-budget case needs an exact match; the pro-feature case
                            // matches a case-sensitive substring. A message that only contains the
                            // pro text is replaced by the upgrade text, and any other message is
                            // shown as received.
                            if (result.message == fragment.getString(R.string.no_budget_found)) {
                                fragment.showDialogOnce()
                            } else if (result.message.contains(fragment.getString(R.string.pro_feature_error), ignoreCase = false)) {
                                fragment.showErrorOnce(fragment.getString(R.string.upgrade_to_pro_or_premium))
                            } else {
                                fragment.showErrorOnce(result.message)
                            }
                        }
                    }
                    // Every state, including Loading, is cleared after it is rendered.
                    fragment.repository.analyticsStateLiveData.postValue(null)
               }
            }


            4 -> {
                val tabTitle = (selectedItems as String)
                // indexOf gives -1 for a title not in tabTitles, and that -1 is stored as is.
                fragment.selectedIndex = fragment.tabTitles.indexOf(tabTitle)
                fragment.showPanel(tabTitle)
            }

            else -> {
                // Reached by option 5 and any other unlisted option; an empty list hides nothing
                // by itself and simply passes false.
                val hasSelection = (selectedItems as List<*>).isNotEmpty()
                fragment.filterPanelHelper?.setTabVisible("Accounts", hasSelection, fragment.sheetBinding?.recyclerView)
            }

        }
    }

}
