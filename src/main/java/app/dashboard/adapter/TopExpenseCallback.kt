/*
 * Handles results and UI events for the top-expense screen as a single-argument function, with the
 * constructor type code choosing how the untyped argument is cast and handled. Data branches
 * replace the adapter's spending items, notify it and pass the same list to loadPage. State
 * branches also show or dismiss the progress dialog and report errors. The filter-data branch
 * builds the account and label adapters and gives them new instances of this class with codes 5
 * and 6, so selection changes come back here to toggle tab markers. After a repository state or
 * event is consumed, its repository value is cleared.
 */
package app.dashboard.adapter

import app.adapter.FilterListAdapter
import app.adapter.FilterOptionAdapter
import app.databinding.FilterRecyclerBinding
import app.databinding.InputListBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellemex.expensemanager.dashboard.model.DashboardAnalyticsData
import com.pellemex.expensemanager.dashboard.model.FilterData
import com.pellemex.expensemanager.dashboard.model.SpendingList
import com.pellemex.expensemanager.dashboard.topExpense.FragmentShowMoreTopExpense
import com.pellemex.expensemanager.settings.model.UiState

class TopExpenseCallback(
    private val type: Int,
    private val fragment: FragmentShowMoreTopExpense
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        with(fragment) {

            // Every branch casts data without checking, so each code must be paired with its type:
            // 0 a spending list, 1 analytics data, 2 filter data, 3 and 4 UI states, 5 and 6
            // selection lists, 7 a tab title, and any other code a Boolean.
            when (type) {

                // 🔹 Spending list loaded from the database
                0 -> {
                    val list = data as List<SpendingList>

                    adapter?.apply {
                        items = list
                        notifyDataSetChanged()
                    }

                    loadPage(list)
                }

                // 🔹 Dashboard Main Data
                1 -> {
                    val response = data as DashboardAnalyticsData

                    // An empty SPENDING list leaves the items already shown in place instead of
                    // blanking the list.
                    if (response.SPENDING.isNotEmpty()) {

                        val newList = response.SPENDING

                        adapter?.apply {
                            items = newList
                            notifyDataSetChanged()
                        }

                        loadPage(newList)
                    }
                }

                // 🔹 Filter Data
                2 -> {
                    data as FilterData?

                    data?.let {

                        if (it.accountTitles.isNotEmpty()) {
                            // Selections in this adapter come back through code 5, which shows or
                            // hides the Accounts tab marker.
                            filterHelper = FilterListAdapter(
                                it.accountTitles,
                                TopExpenseCallback(5, this),
                                0
                            )

                            filterBinding?.let { binding ->
                                (binding.accountsSection as InputListBinding).recyclerView.adapter = filterHelper
                            }
                            filterBinding?.let { binding ->
                                (binding.accountsSection as InputListBinding).recyclerView.layoutManager =
                                    LinearLayoutManager(context)
                            }
                        }

                        if (it.labels.isNotEmpty()) {
                            // Label selections come back through code 6, which toggles the Labels
                            // tab marker.
                            sectionHelper = FilterOptionAdapter(
                                it.labels,
                                TopExpenseCallback(6, this),
                                1
                            )

                            filterBinding?.let { binding ->
                                (binding.labelsSection as FilterRecyclerBinding).recyclerView.adapter = sectionHelper
                            }
                            filterBinding?.let { binding ->
                                (binding.labelsSection as FilterRecyclerBinding).recyclerView.layoutManager =
                                    LinearLayoutManager(context)
                            }
                        }

                        // Clearing the value makes any later delivery of it null, which the let
                        // above skips, so the adapters are not rebuilt from the same data.
                        repository.filterData.value = null
                    }
                }

                // 🔹 Top expense state
                3 -> {
                    val state = data as UiState<*>?

                    state?.let {

                        when (it) {

                            is UiState.Loading -> {
                                showDialog()
                            }

                            is UiState.Success<*> -> {
                                dismissDialog()

                                val response = it.data as DashboardAnalyticsData
                                val newList = response.SPENDING

                                adapter?.apply {
                                    items = newList
                                    notifyDataSetChanged()
                                }

                                loadPage(newList)
                            }

                            is UiState.Error -> {
                                dismissDialog()

                                // An error whose message equals this string resource gets the
                                // one-time dialog; any other message goes to showErrorOnce.
                                if (it.message == getString(2132017480)) {
                                    showDialogOnce()
                                } else {
                                    showErrorOnce(it.message)
                                }
                            }
                        }

                        repository.topExpenseState.value = null
                    }
                }

                // 🔹 Filter result state
                4 -> {
                    val state = data as UiState<*>?

                    state?.let {

                        when (it) {

                            is UiState.Loading -> {
                                showDialog()
                            }

                            is UiState.Success<*> -> {
                                dismissDialog()

                                // A null payload becomes an empty list, so a successful filter
                                // with no data clears the shown items instead of failing.
                                val response = it.data as DashboardAnalyticsData?
                                val newList = response?.SPENDING ?: emptyList()

                                adapter?.apply {
                                    items = newList
                                    notifyDataSetChanged()
                                }

                                loadPage(newList)

                                // Clearing both selections after a successful filter means click
                                // listener code 1 shows neither the Accounts nor the Labels marker
                                // on the next opening.
                                filterHelper?.resetSelection()
                                sectionHelper?.resetSelection()
                            }

                            is UiState.Error -> {
                                dismissDialog()

                                if (it.message == getString(2132017480)) {
                                    showDialogOnce()
                                } else {
                                    showErrorOnce(it.message)
                                }
                            }
                        }

                        repository.filterResultState.value = null
                    }
                }

                // 🔹 Account filter visibility
                5 -> {
                    val selected = data as List<*>
                    // The tab name must match one of the tab adapter's titles; an empty selection
                    // hides the Accounts marker, and one or more selected ids show it.
                    val isVisible = selected.isNotEmpty()

                    selectionListener?.setTabVisible(
                        "Accounts",
                        isVisible,
                        filterBinding?.tabList as RecyclerView?
                    )
                }

                // 🔹 Label filter visibility
                6 -> {
                    val selected = data as List<*>
                    val isVisible = selected.isNotEmpty()

                    selectionListener?.setTabVisible(
                        "Labels",
                        isVisible,
                        filterBinding?.tabList as RecyclerView?
                    )
                }

                // 🔹 Sort section select
                7 -> {
                    val title = data as String

                    // The stored index lets click listener code 1 reselect this tab the next time
                    // it opens the filter sheet.
                    selectedPosition = tabTitles.indexOf(title)
                    showSection(title)
                }

                // 🔹 Run the activity action only while the host activity is usable
                else -> {
                    // Only a true value acts; false or null does nothing and leaves the repository
                    // event untouched.
                    val show = data as Boolean?
                    if (show != null && show) {
                        val action = ActionDispatcher(0)

                        val hostActivity = activity
                        // The action runs only while the fragment is attached and not being
                        // removed, and its activity is neither finishing nor destroyed; an
                        // exception thrown inside is printed instead of propagating.
                        if (hostActivity != null && isAdded && !isRemoving) {
                            try {
                                if (!hostActivity.isFinishing && !hostActivity.isDestroyed) {
                                    action.invoke(hostActivity)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // Setting the event back to false means a repeated delivery falls into the
                        // no-op case above.
                        repository.activityActionEvent.value = false
                    }
                }
            }
        }
    }
}
