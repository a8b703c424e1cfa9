/*
 * Wraps a SettingsBinding2 row for an ExpenseListAdapter; the constructor casts the binding root
 * to ConstraintLayout, so any other root type throws ClassCastException.
 */
package app.dashboard.adapter2

import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SettingsBinding2
import app.adapter.ExpenseListAdapter
import app.util2.BaseViewHolder

class BudgetViewHolder(val adapter: ExpenseListAdapter, val binding: SettingsBinding2) :
    BaseViewHolder(binding.root as ConstraintLayout) {
}
