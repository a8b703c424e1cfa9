/*
 * Pairs a check-row binding with the OptionListAdapter that created it, so binding code can reach
 * both through one holder.
 */
package app.budget.ui

import app.adapters.OptionListAdapter
import app.databinding.CheckRowBinding
import app.util2.BaseViewHolder

class BindingViewHolder2(host: OptionListAdapter, binding: CheckRowBinding) : BaseViewHolder(binding.root) {
    val adapter = host
    val binding = binding
}
