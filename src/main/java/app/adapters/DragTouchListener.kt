package app.adapters

import N0.z_2
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View

/**
 * Starts a drag on ACTION_DOWN on the view it is attached to, with no long press needed.
 */
class DragTouchListener(
    val adapter: WidgetListAdapter,
    val viewHolder: WidgetViewHolder
) : View.OnTouchListener {

    /**
     * When drag flags are absent, or the holder's view is not a direct child of itemTouchHelper.r,
     * only an error is logged and no drag starts.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val itemTouchHelper = adapter.itemTouchHelper
            val recyclerView = itemTouchHelper.r
            val vh = viewHolder

            // Movement flags for up/down dragging, tested against the drag flag mask
            if ((z_2.b(196611, recyclerView.layoutDirection) and 0xff0000) == 0) {
                Log.e(
                    "ItemTouchHelper",
                    "Start drag has been called but dragging is not enabled"
                )
            } else if (vh.a.parent !== itemTouchHelper.r) {
                Log.e(
                    "ItemTouchHelper",
                    "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper."
                )
            } else {
                // Any earlier tracker is recycled before a new one is obtained, and i and h are
                // reset to 0 before the state change.
                val velocityTracker = itemTouchHelper.t
                velocityTracker?.recycle()

                itemTouchHelper.t = VelocityTracker.obtain()
                itemTouchHelper.i = 0.0f
                itemTouchHelper.h = 0.0f

                // 2: drag state
                itemTouchHelper.r(vh, 2)
            }
        }

        // Returns false, so the touch is not consumed and the view still handles it normally.
        return false
    }
}
