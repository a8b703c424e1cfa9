/*
 * Renders spending entries through a ListAdapter that delegates item diffing to
 * MultiTypeDiffCallback(12). onCreateViewHolder builds a TopExpenseViewHolder that holds this
 * adapter. onBindViewHolder reads the entry at the given position and fills in the title, a
 * negative red amount and an icon. It hides the divider on the final row.
 */
package app.dashboard.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.SpendingList
import app.databinding.ShapeTextItemBinding
import app.kotlin.Utils
import app.adapter.MultiTypeDiffCallback
import app.util2.BaseViewHolder
import androidx.recyclerview.widget.ListAdapter
import app.util3.ExpenseUtils

/**
 * Shows spending entries from the adapter's current list, each as a red deduction.
 */
class TopExpenseAdapter() : ListAdapter<SpendingList, BaseViewHolder>(MultiTypeDiffCallback(12)) {


    override fun getItemCount(): Int {
        // currentList is the list most recently applied through submitList, so the count follows
        // that list.
        return currentList.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        with(holder as TopExpenseViewHolder) {
            val item = getItem(position)
            with(binding) {

                subtitle.text = item.title
                // The minus prefix is always added, and a null amount is formatted as 0.0.
                title.text =
                    "- " + ExpenseUtils.formatAmount(item.amount?.toDouble() ?: 0.0)
                title.setTextColor(itemView.context.getColor(R.color.red_dark))


                val requestManager = Glide.with(itemView.context)
                Utils.loadUrl("https://assets.example/", item.icon, requestManager)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(avatar)

                // The holder's adapter is this TopExpenseAdapter, so the divider is hidden only on
                // the row at position currentList.size - 1.
                divider.visibility =
                    if (bindingAdapterPosition == adapter.itemCount - 1) View.GONE else View.VISIBLE
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return TopExpenseViewHolder(
            this, ShapeTextItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

}
