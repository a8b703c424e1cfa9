package app.budget.ui

import androidx.recyclerview.widget.RecyclerView
import app.adapter2.MultiTypeAdapter
import app.databinding.RecyclerCardBinding

/**
 * Holds the card whose parent adapter receives the formatted transaction total.
 */
class BudgetHeadTransactionViewHolder(
    val parentAdapter: MultiTypeAdapter,
    val itemBudgetHeadTransactionBinding: RecyclerCardBinding
) : RecyclerView.ViewHolder(itemBudgetHeadTransactionBinding.root)
