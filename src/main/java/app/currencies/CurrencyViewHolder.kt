package app.currencies

import app.adapter.ExpenseListAdapter
import app.databinding.CheckTextRowBinding
import app.util2.BaseViewHolder

/**
 * Currency row of ExpenseListAdapter (type 5); keeps the adapter for the row's click.
 */
class CurrencyViewHolder(val adapter: ExpenseListAdapter, val binding: CheckTextRowBinding) :
    BaseViewHolder(binding.root)
