/*
 * ViewHolder for a budget category row, keeping its ExpenseListAdapter and binding; the cast
 * requires a ConstraintLayout root.
 */
package app.budget.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ExpenseListAdapter
import app.databinding.ItemBudgetCategoryBinding

class BudgetItemViewHolder(
    @JvmField val adapter: ExpenseListAdapter, @JvmField val binding: ItemBudgetCategoryBinding
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
