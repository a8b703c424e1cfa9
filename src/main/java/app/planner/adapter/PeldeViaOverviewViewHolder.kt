/*
 * Keeps an AccountRowBinding row together with an ExpenseListAdapter, passing its root to
 * BaseViewHolder.
 */
package app.planner.adapter

import app.databinding.AccountRowBinding
import app.adapter.ExpenseListAdapter
import app.util2.BaseViewHolder

class PeldeViaOverviewViewHolder(
    val adapter: ExpenseListAdapter,
    val binding: AccountRowBinding,
) : BaseViewHolder(binding.root) {
}
