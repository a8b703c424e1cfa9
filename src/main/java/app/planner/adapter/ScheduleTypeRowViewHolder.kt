/*
 * Keeps a CheckRowBinding row together with an ExpenseListAdapter, passing its root to
 * BaseViewHolder.
 */
package app.planner.adapter

import app.adapter.ExpenseListAdapter
import app.databinding.CheckRowBinding
import app.util2.BaseViewHolder

class ScheduleTypeRowViewHolder(
    val adapter: ExpenseListAdapter,
    val binding: CheckRowBinding,
) : BaseViewHolder(binding.root){

}
