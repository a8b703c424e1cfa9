/*
 * Keeps a TextInputRowBinding row alongside the BudgetListAdapter it belongs to.
 */
package app.budget.ui

import app.util2.BaseViewHolder
import app.databinding.TextInputRowBinding

class DetailViewHolder(
    val parentAdapter: BudgetListAdapter,
    val binding: TextInputRowBinding
) : BaseViewHolder(binding.root)
