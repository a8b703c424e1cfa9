/*
 * Holds the header panel binding that DashboardAccountAdapter shows at position 0, plus that
 * adapter.
 */
package app.dashboard.adapter2

import app.databinding.LinearPanelBinding
import app.util2.BaseViewHolder

class AddAccountViewHolder(
    val adapter: DashboardAccountAdapter,
    val binding: LinearPanelBinding
) : BaseViewHolder(binding.root) {
}
