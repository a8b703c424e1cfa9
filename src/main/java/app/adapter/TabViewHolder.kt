package app.adapter

import N0.p0_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SimpleItemBinding

/**
 * Keeps its TabAdapter so binding can read badge state and attach clicks.
 */
class TabViewHolder(val adapter: TabAdapter, val binding: SimpleItemBinding) :
    p0_2(binding.root as ConstraintLayout)
