/*
 * Holds the ItemSubCategoryBinding for SettingsCategoryAdapter's type-1 rows; the binding is
 * assigned in init from the constructor argument, and its root must be a ConstraintLayout.
 */
package app.adapters

import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.BaseViewHolder
import app.databinding.ItemSubCategoryBinding

class SettingSubCategoryViewHolder(
    val adapter: SettingsCategoryAdapter,
    itemSubCategoryBinding: ItemSubCategoryBinding
) :
    BaseViewHolder(itemSubCategoryBinding.root as ConstraintLayout) {
    val binding: ItemSubCategoryBinding

    init {
        binding = itemSubCategoryBinding
    }
}
