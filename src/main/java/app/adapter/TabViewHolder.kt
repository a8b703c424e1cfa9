/*
 * Holds a tab row's binding plus its TabAdapter, read back at bind for badges and clicks.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SimpleItemBinding

class TabViewHolder(val adapter: TabAdapter, val binding: SimpleItemBinding) :
    RecyclerView.ViewHolder(binding.root as ConstraintLayout)
