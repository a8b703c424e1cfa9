/*
 * Pairs a ShapeTextItemBinding row with its owning SettingsListAdapter; TopExpenseViewHolder uses
 * the same binding type.
 */
package app.dashboard.adapter2

import app.adapters.SettingsListAdapter
import app.databinding.ShapeTextItemBinding
import app.util2.BaseViewHolder

class TopSpendingViewHolder(val adapter: SettingsListAdapter, val binding: ShapeTextItemBinding) : BaseViewHolder(binding.root) {
}
