/*
 * Holds a sub-category item binding and its SettingsCategoryAdapter, passing the binding root to
 * the base holder as a ConstraintLayout.
 */
package app.adapters

import app.databinding.ItemSubCategoryBinding
import app.util2.BaseViewHolder
import androidx.constraintlayout.widget.ConstraintLayout

class SubCategoryViewHolder(
    val listener: SettingsCategoryAdapter,
    val itemSubCategoryBinding: ItemSubCategoryBinding
) : BaseViewHolder(itemSubCategoryBinding.root as ConstraintLayout)
