package app.adapters

import N0.p0_2
import app.adapter.ExpenseListAdapter
import app.databinding.ImageTextPairBinding

/**
 * Keeps its owning adapter. binding.rootLayout becomes the item view.
 */
class AccountViewHolder(
    val owner: ExpenseListAdapter,
    val binding: ImageTextPairBinding
) : p0_2(binding.rootLayout) {
}
