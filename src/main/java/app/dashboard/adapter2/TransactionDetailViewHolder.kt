/*
 * Holds a ProfileCardBinding row together with its TransactionAdapter, so bind code can reach both
 * through one holder.
 */
package app.dashboard.adapter2

import app.databinding.ProfileCardBinding
import app.adapter.TransactionAdapter
import app.util2.BaseViewHolder

class TransactionDetailViewHolder(val adapter: TransactionAdapter, val binding: ProfileCardBinding) : BaseViewHolder(binding.root) {
}
