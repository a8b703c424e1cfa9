/*
 * Holds a checkable row's binding, rooted at rootLayout, together with an ExpenseListAdapter
 * reference.
 */
package app.adapter

import app.databinding.CheckableItemBinding

import androidx.recyclerview.widget.RecyclerView

class FilterDetailItemViewHolder(
    val adapter: ExpenseListAdapter,
    val binding: CheckableItemBinding
) : RecyclerView.ViewHolder(binding.rootLayout)
