package app.adapters

import N0.p0_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewbinding.ItemBudgetCategoryBinding

/**
 * Keeps its owning adapter. The binding's rootLayout becomes the item view.
 */
class CategoryViewHolder(
    val owner: SettingsListAdapter,
    val itemCategoryBinding: ItemBudgetCategoryBinding
) : p0_2(itemCategoryBinding.rootLayout as ConstraintLayout) {
}
