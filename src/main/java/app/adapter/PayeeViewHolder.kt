package app.adapter

import app.databinding.TextPairItemBinding
import app.util2.BaseViewHolder

/**
 * Payee row of ExpenseListAdapter (type 2); keeps the adapter for the row's click.
 */
class PayeeViewHolder(val adapter: ExpenseListAdapter, val binding: TextPairItemBinding) :
    BaseViewHolder(binding.root)
