package app.adapters

import N0.B_2
import N0.P
import N0.p0_2
import N0.v_2
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.SelectionClickListener
import app.settings.handlers.DashboardResetAction
import app.viewbinding.ItemBudgetCategoryBinding
import com.bumptech.glide.c_2
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.model.WidgetItem

/**
 * a() and h() both read widgetList directly, so position must be below widgetList.size whenever h
 * runs.
 */
class WidgetListAdapter(
    val widgetList: List<WidgetItem>,
    val itemTouchHelper: B_2,
    val onWidgetChanged: DashboardResetAction
) : P() {

    override fun a(): Int = widgetList.size

    override fun h(holder: p0_2, position: Int) {
        val item = holder as WidgetViewHolder
        val widget = widgetList[position]

        item.itemDashboardWidgetBinding.run {
            (label as AppCompatTextView).text = widget.name

            val visibilityToggle = second as AppCompatImageView
            // The icon reflects the current isVisible value. The toggle listener receives the
            // widget, the holder and the adapter.
            if (widget.isVisible) {
                visibilityToggle.setImageResource(2131231124)
            } else {
                visibilityToggle.setImageResource(2131231123)
            }

            visibilityToggle.setOnClickListener(
                SelectionClickListener(widget, item, item.adapter, 6)
            )

            // A touch on image starts a drag through DragTouchListener.
            val onTouchListener = DragTouchListener(item.adapter, item)
            (image as AppCompatImageView).setOnTouchListener(onTouchListener)

            // Only the last row hides extra. For example, b() 3 in a list of 4.
            if (item.b() == (item.adapter.widgetList.size - 1)) {
                (extra as View).visibility = View.GONE
            }
        }
    }

    /**
     * All four children are required. The first missing one throws NullPointerException with its
     * resource name, so a broken layout fails when the row is created.
     */
    override fun i(parent: ViewGroup, viewType: Int): p0_2 {
        val view = v_2.j(parent, 2131558642, parent, false)
        val viewId = R.id.dragHandle
        val imageView = c_2.h(view, viewId) as AppCompatImageView?
        if (imageView != null) {
            val viewId2 = R.id.icon
            val imageView2 = c_2.h(view, viewId2) as AppCompatImageView?
            if (imageView2 != null) {
                val viewId3 = R.id.label
                val textView = c_2.h(view, viewId3) as AppCompatTextView?
                if (textView != null) {
                    val viewId4 = R.id.separator
                    val findChildViewById = c_2.h(view, viewId4)
                    if (findChildViewById != null) {
                        val constraintLayout = view as ConstraintLayout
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
                        throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(viewId4)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(viewId3)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(viewId2)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(viewId)))
        }
    }
}
