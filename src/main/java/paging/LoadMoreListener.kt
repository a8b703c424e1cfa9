package paging

import androidx.recyclerview.widget.RecyclerView
import com.pellemex.expensemanager.notification.ui.ActivityNotification

/**
 * Loads the next page once a list is scrolled down to its end; kind 2 is the notification list.
 */
class LoadMoreListener(val owner: Any, val kind: Int) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0 || recyclerView.canScrollVertically(1)) return
        when (kind) {
            2 -> {
                val activity = owner as ActivityNotification
                activity.nextPage = activity.currentPage + 1
                activity.currentPage = activity.nextPage
                activity.getViewModel().loadNotificationList(activity.currentPage)
            }
        }
    }
}
