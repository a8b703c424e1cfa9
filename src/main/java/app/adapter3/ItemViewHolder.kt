package app.adapter3

import app.adapter.MultiViewAdapter
import app.databinding.CheckableRowBinding
import app.util2.BaseViewHolder

/**
 * Row holder whose item view is binding.root; owner is the MultiViewAdapter that made it.
 */
class ItemViewHolder(
    val owner: MultiViewAdapter,
    val binding: CheckableRowBinding
): BaseViewHolder(binding.root)
