/*
 * Pairs a most-used category row's binding with the CategoryAdapter that creates it.
 */
package app.adapter

import app.databinding.ItemSubCategoryBinding
import app.util2.BaseViewHolder

class MostUsedCategoryViewHolder(
    val adapter: CategoryAdapter,
    val itemCustomCategoryBinding: ItemSubCategoryBinding
) : BaseViewHolder(itemCustomCategoryBinding.root)
