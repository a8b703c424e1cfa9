/*
 * Keeps a ProgressCardBinding row together with the ExpenseListAdapter that holds it.
 */
package app.budget.ui

import androidx.recyclerview.widget.RecyclerView
import app.adapter.ExpenseListAdapter
import app.databinding.ProgressCardBinding

class SectionViewHolder(
    val parentAdapter: ExpenseListAdapter,
    val binding: ProgressCardBinding
) : RecyclerView.ViewHolder(binding.root)
