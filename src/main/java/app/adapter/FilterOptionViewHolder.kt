package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckableItemBinding

/**
 * Row holder for a filter option (ExpenseListAdapter type 3), with its adapter.
 */
class FilterOptionViewHolder(val adapter: ExpenseListAdapter, itemFilterOptionBinding: CheckableItemBinding) :
    RecyclerView.ViewHolder(itemFilterOptionBinding.root) {
    val binding = itemFilterOptionBinding
}
