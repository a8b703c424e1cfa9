package app.dashboard.adapter2

import android.view.View
import app.adapter.MultiViewAdapter
import app.callback.CallbackAdapter

/**
 * Button of a cash-flow widget style (MultiViewAdapter type 5): kind 0, 1 and 2 are the first,
 * second and third chart, saved as widget type "One", "Two" and "Three".
 */
class AddCashFlowListener(val adapter: MultiViewAdapter, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val type = when (kind) {
            0 -> "One"
            1 -> "Two"
            else -> "Three"
        }
        (adapter.cashFlowInterface as CallbackAdapter?)?.updateCashFlowWidget(type)
    }
}
