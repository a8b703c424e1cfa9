/*
 * Holds a TopExpenseAdapter and an ItemBudgetCategoryBinding, and gives the binding's root view to
 * BaseViewHolder.
 */
package app.balance.holder

import app.dashboard.adapter.TopExpenseAdapter
import app.databinding.ItemBudgetCategoryBinding
import app.util2.BaseViewHolder

class BalanceByCurrencyViewHolder(val adapter: TopExpenseAdapter, val binding: ItemBudgetCategoryBinding) :
    BaseViewHolder(binding.root)
