/*
 * Holds a row's binding, exposed as binding, together with the MultiViewAdapter that owns it.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerCardBinding as ItemViewAllTransactionDateBinding

class TransactionDateViewHolder(
    val adapter: MultiViewAdapter,
    itemViewAllTransactionDateBinding: ItemViewAllTransactionDateBinding
) : RecyclerView.ViewHolder(itemViewAllTransactionDateBinding.root) {
    val binding = itemViewAllTransactionDateBinding
}
