/*
 * Holder for WidgetListAdapter rows. Its adapter gives DragTouchListener the ItemTouchHelper and
 * gives the bind widgetList's size.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ItemBudgetCategoryBinding

class WidgetViewHolder(
    val adapter: WidgetListAdapter,
    val itemDashboardWidgetBinding: ItemBudgetCategoryBinding
) : RecyclerView.ViewHolder(itemDashboardWidgetBinding.rootLayout as ConstraintLayout) {
}
