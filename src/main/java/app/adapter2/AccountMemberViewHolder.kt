/*
 * Holds the adapter and the inflated binding for one row of a MultiViewAdapter list.
 */
package app.adapter2

import app.adapter.MultiViewAdapter
import app.util2.BaseViewHolder
import app.databinding.ItemSubCategoryBinding

class AccountMemberViewHolder(val adapter: MultiViewAdapter, val binding: ItemSubCategoryBinding) :
    BaseViewHolder(binding.root)
