package app.adapters

import android.view.MotionEvent
import android.view.View

/**
 * Starts a drag on ACTION_DOWN on the view it is attached to, with no long press needed.
 */
class DragTouchListener(
    val adapter: WidgetListAdapter,
    val viewHolder: WidgetViewHolder
) : View.OnTouchListener {

    /**
     * ItemTouchHelper.startDrag logs an error and starts no drag when drag flags are absent or the
     * holder's view is not a child of its RecyclerView.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            adapter.itemTouchHelper.startDrag(viewHolder)
        }

        // Returns false, so the touch is not consumed and the view still handles it normally.
        return false
    }
}
