package app.adapter

import N0.p0_2
import app.databinding.ItemViewAllTransactionDateBinding

/**
 * Row holder for a transaction date, with its MultiViewAdapter.
 */
class TransactionDateViewHolder(
    val adapter: MultiViewAdapter,
    itemViewAllTransactionDateBinding: ItemViewAllTransactionDateBinding
) : p0_2(itemViewAllTransactionDateBinding.root) {
    val binding = itemViewAllTransactionDateBinding
}
