/*
 * Row holder that takes AccountRowBinding under the import alias ItemSubCategoryBinding.
 */
package app.adapter2

import app.util2.BaseViewHolder
import app.databinding.AccountRowBinding as ItemSubCategoryBinding

class SimpleAccountMemberViewHolder(val binding: ItemSubCategoryBinding) :
    BaseViewHolder(binding.root)
