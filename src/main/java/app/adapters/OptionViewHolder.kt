/*
 * Holds a CheckableItemBinding row for MultiTypeAdapter and uses the binding's rootLayout as its
 * item view.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckableItemBinding
import app.adapter2.MultiTypeAdapter

class OptionViewHolder(
    val owner: MultiTypeAdapter,
    val binding: CheckableItemBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {
}
