package app.adapter

import N0.p0_2
import app.databinding.ItemFilterOptionBinding

/**
 * Row holder for a filter option, with its ButtonClickListener adapter.
 */
class FilterOptionViewHolder(val adapter: ButtonClickListener, itemFilterOptionBinding: ItemFilterOptionBinding) :
    p0_2(itemFilterOptionBinding.root) {
    val binding = itemFilterOptionBinding
}
