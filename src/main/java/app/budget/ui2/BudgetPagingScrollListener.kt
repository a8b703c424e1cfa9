/*
 * Loads the next page of closed budgets once the list is scrolled to the bottom and comes to rest.
 * It raises the fragment's page counter and sends the request, and the fragment's observer appends
 * the reply.
 */
package app.budget.ui2

import androidx.recyclerview.widget.RecyclerView
import com.pellemex.expensemanager.budget.request.Request

class BudgetPagingScrollListener(val fragment: BudgetListFragment): RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // canScrollVertically(1) is false only at the bottom, and requiring IDLE fires once per
        // stop instead of during the fling.
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Worked example: with page 3 and lastPage 3, nothing more is requested.
            if (fragment.page < fragment.lastPage) {
                fragment.page += 1
                val bodyFilter = Request.BudgetCreatedRequest(
                    page = fragment.page,
                    limit = 10,
                    status = "CLOSE"
                )
                fragment.repository.createBudgetTask(bodyFilter)


            }
        }
    }
}
