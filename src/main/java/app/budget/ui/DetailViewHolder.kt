package app.budget.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextInputRowBinding

/**
 * Binds a text input row for a BudgetListAdapter.
 */
class DetailViewHolder(
    val parentAdapter: BudgetListAdapter,
    val binding: TextInputRowBinding
) : RecyclerView.ViewHolder(binding.root)
