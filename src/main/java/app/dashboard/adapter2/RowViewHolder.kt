/*
 * Wraps a ChartButtonBinding, the same binding type that CardViewHolder holds.
 */
package app.dashboard.adapter2

import app.databinding.ChartButtonBinding
import app.util2.BaseViewHolder

class RowViewHolder(val binding: ChartButtonBinding) : BaseViewHolder(binding.root) {
}
