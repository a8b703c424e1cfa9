/*
 * Row holder for SettingsListAdapter's category mode. The binding root must be a ConstraintLayout,
 * and owner is passed to the row's click handlers.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ItemBudgetCategoryBinding

class CategoryViewHolder(
    val owner: SettingsListAdapter,
    val itemCategoryBinding: ItemBudgetCategoryBinding
) : RecyclerView.ViewHolder(itemCategoryBinding.rootLayout as ConstraintLayout) {
}
