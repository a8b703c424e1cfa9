package app.dashboard.budget

import app.adapter.ExpenseListAdapter
import app.databinding.SettingsBinding2
import app.util2.BaseViewHolder

/**
 * Budget row of ExpenseListAdapter (type 17, the dashboard's budget list); keeps the adapter for
 * the symbol, the list size and the row's click.
 */
class DashboardViewHolder(val adapter: ExpenseListAdapter, val binding: SettingsBinding2) :
    BaseViewHolder(binding.getRoot())
