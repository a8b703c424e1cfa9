/*
 * Holds a StaticsItemBinding, imported under the alias SimpleItemBinding, together with a
 * MultiTypeAdapter; the binding root must be a LinearLayout.
 */
package app.dashboard.adapter2

import app.adapter2.MultiTypeAdapter
import android.widget.LinearLayout
import app.databinding.StaticsItemBinding as SimpleItemBinding
import app.util2.BaseViewHolder

class StaticsViewHolder(val listener: MultiTypeAdapter, val binding: SimpleItemBinding) : BaseViewHolder(binding.root as LinearLayout) {
}
