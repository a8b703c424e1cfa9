/*
 * Holds a checkable row's binding and its FilterOptionAdapter; FilterOptionAdapter binds Currency
 * rows through it.
 */
package app.adapter

import app.databinding.CheckableItemBinding

import androidx.recyclerview.widget.RecyclerView

class CurrencyViewHolder(
    val adapter: FilterOptionAdapter,
    val binding: CheckableItemBinding
) : RecyclerView.ViewHolder(binding.rootLayout)
