package app.adapters

import N0.p0_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewbinding.ItemBudgetCategoryBinding

/**
 * Keeps its owning adapter. The binding's rootLayout becomes the item view.
 */
class WidgetViewHolder(
    val adapter: WidgetListAdapter,
    val itemDashboardWidgetBinding: ItemBudgetCategoryBinding
) : p0_2(itemDashboardWidgetBinding.rootLayout as ConstraintLayout) {
}
