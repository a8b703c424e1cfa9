/*
 * Wraps a TextItemBinding; the binding's root becomes this holder's item view.
 */
package app.dashboard.adapter2

import app.databinding.TextItemBinding
import app.util2.BaseViewHolder

class ItemViewHolder(val binding: TextItemBinding) : BaseViewHolder(binding.root) {
}
