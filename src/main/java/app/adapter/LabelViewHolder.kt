/*
 * Holds a checkable row's binding and its FilterOptionAdapter; used for both label rows and
 * plain-title rows.
 */
package app.adapter

import app.databinding.CheckableItemBinding

import androidx.recyclerview.widget.RecyclerView

class LabelViewHolder(
    val adapter: FilterOptionAdapter,
    val binding: CheckableItemBinding
) : RecyclerView.ViewHolder(binding.rootLayout)
