package app.util3

import app.settings.handlers.DashboardResetAction
import androidx.recyclerview.widget.ItemTouchHelper.Callback as ListItemBase
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.adapters.WidgetListAdapter
import java.util.Collections

/**
 * Carries the action to run when the order changes.
 */
class OrderSortCallbackHolder(val onOrderChanged: DashboardResetAction) : ListItemBase() {

    /** Rows are dragged up and down; nothing is swiped. */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    /** Moves the dragged widget within the adapter's list, one step at a time. */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val adapter = recyclerView.adapter as WidgetListAdapter
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        Collections.swap(adapter.widgetList as MutableList<*>, from, to)
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    /** The drag has ended: the new order is saved. */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        onOrderChanged.invoke()
    }
}
