/*
 * Pairs an item binding with its owning CategoryProgressAdapter, whose totals and preferences
 * binding reads.
 */
package app.budget.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBudgetCategoryBinding

class CategoryProgressViewHolder(
    val parentAdapter: CategoryProgressAdapter,
    val binding: ItemBudgetCategoryBinding
) : RecyclerView.ViewHolder(binding.root)
