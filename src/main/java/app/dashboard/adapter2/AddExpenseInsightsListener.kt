package app.dashboard.adapter2

import android.view.View
import app.adapter.MultiViewAdapter
import app.notify.MultiCallbackAdapter

/**
 * Button of an expense-insights widget style (MultiViewAdapter's DashboardItem rows): kind 0, 1
 * and 2 are the first, second and third chart, which the widget stores as "Three", "Two" and
 * "One" (as in MultiViewAdapter.updateDashboardButton).
 */
class AddExpenseInsightsListener(val adapter: MultiViewAdapter, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val type = when (kind) {
            0 -> "Three"
            1 -> "Two"
            else -> "One"
        }
        (adapter.expenseInsightsInterface as MultiCallbackAdapter?)?.onWidgetTypeSelected(type)
    }
}
