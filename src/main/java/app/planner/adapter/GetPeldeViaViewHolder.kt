/*
 * Keeps a SettingsBinding2 row together with an ExpenseListAdapter, passing its root to
 * BaseViewHolder.
 */
package app.planner.adapter

import app.adapter.ExpenseListAdapter
import app.databinding.SettingsBinding2
import app.util2.BaseViewHolder

class GetPeldeViaViewHolder(
    val adapter: ExpenseListAdapter,
    val binding: SettingsBinding2,
) : BaseViewHolder(binding.getRoot()){

}
