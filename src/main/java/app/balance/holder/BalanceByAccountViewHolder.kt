/*
 * Holds a TopExpenseAdapter and an AccountRowBinding, and gives the binding's root view to
 * BaseViewHolder.
 */
package app.balance.holder

import app.databinding.AccountRowBinding
import app.dashboard.adapter.TopExpenseAdapter
import app.util2.BaseViewHolder

class BalanceByAccountViewHolder(val adapter: TopExpenseAdapter, val binding: AccountRowBinding) :
    BaseViewHolder(binding.root)
