/*
 * Loads the next OPEN page into OpenBudgetFragment once scrolling stops at the bottom and pages
 * remain. It uses getRequest, as the fragment's first load does.
 */
package app.budget.ui2

import androidx.recyclerview.widget.RecyclerView
import com.pellemex.expensemanager.budget.request.Request

// Requests the next page of open budgets once the list can no longer scroll down.
class OpenBudgetScrollListener(private val fragment: OpenBudgetFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        if (!recyclerView.canScrollVertically(1) &&
            newState == RecyclerView.SCROLL_STATE_IDLE
        ) {
            if (fragment.currentPage < fragment.lastPage) {
                // The page is advanced before the request so onResponse appends. With currentPage
                // 2 and lastPage 2, nothing is sent.
                fragment.currentPage++

                val request =
                    Request.BudgetCreatedRequest(
                        page = fragment.currentPage,
                        limit = 10,
                        status = "OPEN"
                    )

                fragment.repository.getRequest(request)

            }
        }
    }

}
