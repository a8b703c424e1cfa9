/*
 * Shows a paged list of budgets of every status and opens a detail sheet for a tapped one.
 * setupViews observes the repository's d1LiveData, and setupObservers asks getRequest2 for the
 * current page. Each response goes to onResponse, which fills items and resubmits them to the
 * adapter. currentPage and lastPage are shared with AllBudgetScrollListener, which advances the
 * page at the list's bottom.
 */
package app.budget.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.AnalyticsViewBindingFragment
import app.budget.ui.BudgetFilterAdapter
import app.databinding.BudgetListBinding
import budget.ui.BudgetDetailDialog
import com.pellemex.expensemanager.budget.model.AllBudgetFilter
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.budget.request.Request

class AllBudgetFragment : AnalyticsViewBindingFragment<BudgetListBinding>() {

    override fun setupViews() {
        repository.d1LiveData.observe(viewLifecycleOwner, ::onResponse)
    }

    override fun setupObservers() {
        // The limit of 10 and the ALL status match AllBudgetScrollListener's requests, so later
        // pages continue this one.
        val request = Request.BudgetCreatedRequest(page = currentPage, limit = 10, status = "ALL")
        repository.getRequest2(request)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BudgetListBinding = BudgetListBinding.inflate(inflater, container, false)

    override fun setupListeners() {
        requireBinding().c.layoutManager = LinearLayoutManager(context)
        adapter = BudgetFilterAdapter()
        requireBinding().c.adapter = adapter
        requireBinding().c.addOnScrollListener(AllBudgetScrollListener(this))
    }

    override fun bindListeners() {
        // If this runs before setupListeners has created the adapter, no click listener is
        // attached.
        adapter?.listener = BudgetFilterAdapter.ButtonListeners(::dispatch)
    }

    private fun dispatch(view: View?,obj: Any) {
        // Only BudgetSetUpData items are forwarded; clicks on other items are ignored.
        if (obj is BudgetSetUpData) dispatchSuper(obj)
    }


    private fun dispatchSuper(budget: BudgetSetUpData) = BudgetDetailDialog("", "", budget, "All").show(parentFragmentManager, "BottomSheetBudgetEdit")

    var adapter: BudgetFilterAdapter? = null

    var currentPage = 1
    var lastPage = 1

    val items = arrayListOf<BudgetSetUpData>()

    private fun onResponse(obj: Any) {
        if (obj is AllBudgetFilter) {
            // Page 1 replaces the list and later pages append: with totalPages 3, page 1 leaves 10
            // items and page 2 makes 20. Other response types are ignored.
            lastPage = obj.pagination.totalPages
            if (currentPage == 1) items.clear()
            items.addAll(obj.data)
            adapter?.submit(items)
        }
    }
}
