/*
 * Holds a checkable row's binding, rooted at rootLayout, together with the FilterListAdapter
 * passed in.
 */
package app.adapter

import app.databinding.CheckableItemBinding
import app.util2.BaseViewHolder

class FilterSubCategoryViewHolder(
    val adapter: FilterListAdapter,
    val itemFilterSubCategoryBinding: CheckableItemBinding
) : BaseViewHolder(itemFilterSubCategoryBinding.rootLayout)
