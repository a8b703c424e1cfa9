/*
 * ViewHolder for a sub-transaction row, keeping its BudgetListAdapter and the binding imported
 * under an alias.
 */
package app.budget.ui

import app.util2.BaseViewHolder
import app.databinding.ProfileCardBinding as ItemBudgetSubTransactionBinding

class BudgetSubTransactionViewHolder(
    @JvmField val adapter: BudgetListAdapter, @JvmField val binding: ItemBudgetSubTransactionBinding
) : BaseViewHolder(binding.getRoot())
