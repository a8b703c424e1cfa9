/*
 * Keeps an EventRecordBuilder binding for one row together with its owning MultiViewAdapter.
 */
package app.budget.ui

import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiViewAdapter
import app.databinding.EventRecordBuilder

class PlaceholderViewHolder(
    val parentAdapter: MultiViewAdapter,
    val binding: EventRecordBuilder
) : RecyclerView.ViewHolder(binding.root)
