package app.budget.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBudgetSubTransactionBinding

/**
 * Keeps the row binding and its owning adapter together, with the binding's root as the item view.
 */
class BudgetSubTransactionViewHolder(
    @JvmField val adapter: BudgetListAdapter, @JvmField val binding: ItemBudgetSubTransactionBinding
) : RecyclerView.ViewHolder(binding.getRoot())
