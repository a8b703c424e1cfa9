/*
 * Ties an account-row binding to the ExpenseListAdapter that owns it and passes the row's root
 * view to BaseViewHolder.
 */
package app.dashboard.report

import app.databinding.AccountRowBinding
import app.adapter.ExpenseListAdapter
import app.util2.BaseViewHolder

class RecurringDebitViewHolder(
    val adapter: ExpenseListAdapter,
    val binding: AccountRowBinding
) : BaseViewHolder(binding.root) {
}
