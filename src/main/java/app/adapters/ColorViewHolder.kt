/*
 * Holder for OptionListAdapter's mode 0 swatches; owner supplies selectedPosition for the badge.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShapeImageItemBinding

class ColorViewHolder(
    val owner: OptionListAdapter,
    val binding: ShapeImageItemBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {
}
