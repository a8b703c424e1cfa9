/*
 * Holds one top-spending row binding plus the adapter it reads settings and items from.
 */
package app.dashboard.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemTopSpendCategoriesBinding

class SpendingHolder(val adapter: TopExpenseAdapter, val itemTopSpendCategoriesBinding: ItemTopSpendCategoriesBinding) :
    RecyclerView.ViewHolder(itemTopSpendCategoriesBinding.root)
