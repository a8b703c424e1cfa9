/*
 * Keeps a CheckableItemBinding row together with the ExpenseListAdapter that created it, rooted at
 * the binding's root.
 */
package app.adapters

import app.adapter.ExpenseListAdapter
import app.databinding.CheckableItemBinding
import app.util2.BaseViewHolder

class RecordViewHolder(
    val adapter: ExpenseListAdapter,
    val binding: CheckableItemBinding
) :
    BaseViewHolder(binding.root)
