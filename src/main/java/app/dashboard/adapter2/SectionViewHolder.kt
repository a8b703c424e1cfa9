/*
 * Wraps a PieChartBinding, the same layout binding that HeaderViewHolder uses.
 */
package app.dashboard.adapter2

import app.databinding.PieChartBinding
import app.util2.BaseViewHolder

class SectionViewHolder(val binding: PieChartBinding) : BaseViewHolder(binding.root) {
}
