/*
 * Holds a category row's binding and its FilterListAdapter; the binding's root is the row view.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ItemBudgetCategoryBinding

 class CategoryViewHolder(
    val adapter: FilterListAdapter, val binding: ItemBudgetCategoryBinding
) : RecyclerView.ViewHolder(binding.root)
