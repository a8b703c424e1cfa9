package app.adapters

import N0.p0_2
import app.databinding.ShapeImageItemBinding

/**
 * Keeps its owning adapter. binding.rootLayout becomes the item view.
 */
class ColorViewHolder(
    val owner: OptionListAdapter,
    val binding: ShapeImageItemBinding
) : p0_2(binding.rootLayout) {
}
