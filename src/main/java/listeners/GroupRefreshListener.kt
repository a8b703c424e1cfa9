package listeners

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pellemex.expensemanager.quaviRia.fragment.FragmentQuaviRia

/**
 * Reloads the group list when the user pulls to refresh, and when a screen started from the group
 * list returns.
 */
class GroupRefreshListener(private val fragment: FragmentQuaviRia) :
    SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {

    override fun onRefresh() {
        fragment.fetchGroupList()
    }

    override fun onActivityResult(result: ActivityResult) {
        fragment.fetchGroupList()
    }
}
