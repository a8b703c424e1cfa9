/*
 * Lists WidgetItem rows so they can be reordered and shown or hidden. Each row shows the widget's
 * name and a toggle icon chosen by isVisible. Tapping the toggle hands the widget and holder to
 * ItemClickListener, and pressing the row's image view starts an ItemTouchHelper drag through
 * DragTouchListener. The adapter reads the list it was given on every call and keeps no copy, so
 * any change to that list, including a reorder after a drag, needs a notify call from outside this
 * class. onWidgetChanged is only stored here.
 */
package app.adapters

import android.view.LayoutInflater
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.ItemClickListener
import app.settings.handlers.DashboardResetAction
import app.databinding.ItemBudgetCategoryBinding
import androidx.viewbinding.ViewBindings
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.model.WidgetItem

/**
 * getItemCount() and onBindViewHolder() both read widgetList directly, so position must be below
 * widgetList.size whenever onBindViewHolder runs.
 */
class WidgetListAdapter(
    val widgetList: List<WidgetItem>,
    val itemTouchHelper: ItemTouchHelper,
    val onWidgetChanged: DashboardResetAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = widgetList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as WidgetViewHolder
        val widget = widgetList[position]

        item.itemDashboardWidgetBinding.run {
            (label as AppCompatTextView).text = widget.name

            val visibilityToggle = second as AppCompatImageView
            // The icon is one of two drawables picked from isVisible. It changes only when the row
            // is bound again, for example after a notify on this position.
            if (widget.isVisible) {
                visibilityToggle.setImageResource(2131231124)
            } else {
                visibilityToggle.setImageResource(2131231123)
            }

            // The listener is given the WidgetItem and holder directly, so it acts on the bound
            // object rather than on an index.
            visibilityToggle.setOnClickListener(
                ItemClickListener(widget, item, item.adapter, 6)
            )

            // A new DragTouchListener is made on each bind. It starts the drag on ACTION_DOWN but
            // returns false, so the touch still reaches the view's other handlers.
            val onTouchListener = DragTouchListener(item.adapter, item)
            (image as AppCompatImageView).setOnTouchListener(onTouchListener)

            // Only the last row hides extra. For example, position 3 in a list of 4.
            if (item.bindingAdapterPosition == (item.adapter.widgetList.size - 1)) {
                (extra as View).visibility = View.GONE
            } else {
                (extra as View).visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The children dragHandle, icon, label and separator are all required and checked in that
        // order; the first missing one is named in the NullPointerException.
        val view = LayoutInflater.from(parent.context).inflate(2131558642, parent, false)
        val viewId = R.id.dragHandle
        val imageView = ViewBindings.findChildViewById<View>(view, viewId) as AppCompatImageView?
        if (imageView != null) {
            val viewId2 = R.id.icon
            val imageView2 = ViewBindings.findChildViewById<View>(view, viewId2) as AppCompatImageView?
            if (imageView2 != null) {
                val viewId3 = R.id.label
                val textView = ViewBindings.findChildViewById<View>(view, viewId3) as AppCompatTextView?
                if (textView != null) {
                    val viewId4 = R.id.separator
                    val findChildViewById = ViewBindings.findChildViewById<View>(view, viewId4)
                    if (findChildViewById != null) {
                        val constraintLayout = view as ConstraintLayout
                        // WidgetViewHolder is given this adapter, so its bind and
                        // DragTouchListener can reach widgetList and itemTouchHelper.
                        return WidgetViewHolder(
                            this,
                            ItemBudgetCategoryBinding(
                                constraintLayout,
                                imageView,
                                imageView2,
                                textView,
                                findChildViewById, 6
                            )
                        )
                    } else {
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId4))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId3))
                }
            } else {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId2))
            }
        } else {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
        }
    }
}
