package app.adapters

import N0.p0_2
import app.databinding.CheckableItemBinding
import app.adapter2.MultiTypeAdapter

/**
 * Keeps its owning adapter. binding.rootLayout becomes the item view.
 */
class OptionViewHolder(
    val owner: MultiTypeAdapter,
    val binding: CheckableItemBinding
) : p0_2(binding.rootLayout) {
}
