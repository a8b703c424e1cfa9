/*
 * Keeps a ButtonRowBinding for one row together with the MultiViewAdapter it belongs to.
 */
package app.budget.ui

import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiViewAdapter
import app.databinding.ButtonRowBinding

class ChildAdapterViewHolder(
    val parentAdapter: MultiViewAdapter,
    val binding: ButtonRowBinding
) : RecyclerView.ViewHolder(binding.root)
