/*
 * Row holder for account entries; ActionClickListener's mode 0 reads its bindingAdapterPosition
 * and itemView.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.adapter.ExpenseListAdapter
import app.databinding.ImageTextPairBinding

class AccountViewHolder(
    val adapter: ExpenseListAdapter,
    val binding: ImageTextPairBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {
}
