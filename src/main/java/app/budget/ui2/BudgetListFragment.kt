/*
 * Lists closed budgets, ten per request. setupObservers asks for the page held in page, and
 * BudgetPagingScrollListener raises page and asks for each later one. Every response comes back
 * through closedBudgetsLiveData, is added to items and is submitted to the adapter.
 */
package app.budget.ui2

import app.base.AnalyticsViewBindingFragment
import app.budget.ui.BudgetFilterAdapter
import app.callback.CallbackHandler
import app.databinding.BudgetListBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.budget.request.Request

class BudgetListFragment : AnalyticsViewBindingFragment<BudgetListBinding>() {

    var adapter: BudgetFilterAdapter? = null
    /**
     * Last page requested, starting at 1. The scroll listener increments it, and the observer
     * reads it to decide whether to replace or append.
     */
    var page: Int = 1
    /**
     * Total page count from the latest response; paging stops once page reaches it.
     */
    var lastPage: Int = 1

    /**
     * Holds results from all pages loaded so far. Only its BudgetSetUpData entries reach the
     * adapter.
     */
    val items = mutableListOf<Any>()

    override fun setupViews() {
        repository.closedBudgetsLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // Updated before the empty check, so even an empty response limits further paging.
                lastPage = it.pagination.totalPages
                // An empty emission keeps the current list rather than clearing it. Page 1
                // replaces the list and later pages append.
                if (it.data.isNotEmpty()) {
                    if (page == 1) items.clear()
                    items.addAll(it.data)
                    // The whole accumulated list is submitted each time, not just the new page.
                    adapter?.submit(items.filterIsInstance<BudgetSetUpData>())
                } else {
                    return@Observer
                }
            }
        )
    }

    override fun setupObservers() {
        val bodyFilter = Request.BudgetCreatedRequest(
            page = page,
            limit = 10,
            status = "CLOSE",
        )
        // Sends whatever page currently holds, which is 1 on a new fragment.
        repository.createBudgetTask(bodyFilter)

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BudgetListBinding {
        return BudgetListBinding.inflate(inflater, container, false)
    }

    override fun setupListeners() {
        // Setup RecyclerView
        requireBinding().rvBudgets.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        // Initialize adapter
        adapter = BudgetFilterAdapter()
        requireBinding().rvBudgets.adapter = adapter

        requireBinding().rvBudgets.addOnScrollListener(BudgetPagingScrollListener(this@BudgetListFragment))

    }

    override fun setupListeners22() {
        // The adapter is created in setupListeners; while it is still null, no listener is
        // attached.
        adapter?.listener = CallbackHandler(this@BudgetListFragment, 0)
    }

}
