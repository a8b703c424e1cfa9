package app.adapter

import N0.p0_2
import app.databinding.ItemPeldeViaBinding

/**
 * Row holder for a planned payment, with its ButtonClickListener adapter.
 */
class ItemViewHolder(val adapter: ButtonClickListener, val binding: ItemPeldeViaBinding) :
    p0_2(binding.root)
