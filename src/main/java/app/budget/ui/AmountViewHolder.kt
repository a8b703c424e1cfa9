/*
 * Pairs a BudgetItemAdapter with the ProfileFormBinding whose root is this row's view.
 */
package app.budget.ui

import app.adapters.BudgetItemAdapter
import app.databinding.ProfileFormBinding
import app.util2.BaseViewHolder

class AmountViewHolder(val adapter: BudgetItemAdapter, val binding: ProfileFormBinding) : BaseViewHolder(binding.root)
