/*
 * Holds a ShapeTextItemBinding row and its TopExpenseAdapter, whose itemCount the bind step reads.
 */
package app.dashboard.adapter2

import app.databinding.ShapeTextItemBinding
import app.util2.BaseViewHolder

class TopExpenseViewHolder(val adapter: TopExpenseAdapter, val binding: ShapeTextItemBinding) : BaseViewHolder(binding.root) {
}
