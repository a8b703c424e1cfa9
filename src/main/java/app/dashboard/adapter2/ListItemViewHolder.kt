/*
 * Wraps a ButtonRowBinding2 so that its root can act as a single row.
 */
package app.dashboard.adapter2

import app.databinding.ButtonRowBinding2
import app.util2.BaseViewHolder

class ListItemViewHolder(val binding: ButtonRowBinding2) : BaseViewHolder(binding.root) {
}
