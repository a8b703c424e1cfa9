package app.budget.listeners

import androidx.recyclerview.widget.RecyclerView
import com.pellemex.expensemanager.budget.request.Request
import com.pellemex.expensemanager.dashboard.fragment.FragmentBudget

// Requests the next page of budgets once the list has been scrolled to its end.
class BudgetScrollListener(val fragment: FragmentBudget) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Runs only when scrolling has stopped at the bottom and more pages remain. The page is
        // advanced before the request, so pages are fetched ten items at a time.
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && fragment.currentPage < fragment.totalPages) {
            fragment.currentPage++
            val request = Request.BudgetCreatedRequest(fragment.currentPage, 10)
            fragment.repository.createBudget(request)
        }

    }
}
