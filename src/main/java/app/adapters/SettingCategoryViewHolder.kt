/*
 * Holds the binding for SettingsCategoryAdapter's type-0 category rows; the root is cast to
 * ConstraintLayout, so another root type throws.
 */
package app.adapters

import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.BaseViewHolder
import app.databinding.SimpleItemBinding

class SettingCategoryViewHolder(
    val adapter: SettingsCategoryAdapter,
    val binding: SimpleItemBinding
) :
    BaseViewHolder(binding.root as ConstraintLayout)
