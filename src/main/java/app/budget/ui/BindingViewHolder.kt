/*
 * Row holder pairing a text input row binding with its BudgetListAdapter.
 */
package app.budget.ui

import app.databinding.TextInputRowBinding
import app.util2.BaseViewHolder

class BindingViewHolder(
    val adapter: BudgetListAdapter, val binding: TextInputRowBinding
) : BaseViewHolder(binding.root)
