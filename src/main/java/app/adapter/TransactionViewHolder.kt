/*
 * A standard-mode TransactionAdapter row: the ProfileCardBinding that bindStandardTransaction
 * fills, plus the adapter.
 */
package app.adapter

import app.databinding.ProfileCardBinding
import app.util2.BaseViewHolder

class TransactionViewHolder(
    val adapter: TransactionAdapter,
    val itemViewAllTransactionDateBinding: ProfileCardBinding
) : BaseViewHolder(itemViewAllTransactionDateBinding.root)
