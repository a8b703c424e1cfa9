/*
 * Holds an icon-grid cell's binding together with its BudgetItemAdapter, whose selection state
 * binding reads; the root must be a ConstraintLayout.
 */
package app.adapters

import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.BaseViewHolder
import app.databinding.ItemSubCategoryBinding

class IconItemViewHolder(
    val adapter: BudgetItemAdapter,
    val binding: ItemSubCategoryBinding
) :
    BaseViewHolder(binding.root as ConstraintLayout)
