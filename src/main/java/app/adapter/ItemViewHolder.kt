package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckableRowBinding as ItemPeldeViaBinding

/**
 * Row holder for a planned payment, with its MultiViewAdapter adapter.
 */
class ItemViewHolder(val adapter: MultiViewAdapter, val binding: ItemPeldeViaBinding) :
    RecyclerView.ViewHolder(binding.root)
