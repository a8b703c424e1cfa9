/*
 * Fills a RecyclerView with one kind of row, fixed per adapter by viewType: 0 gives spending
 * categories, 1 gives account balances, and any other value gives per-currency balances. That one
 * field steers item counting, holder creation and binding. So items must hold only the matching
 * model type, SpendingList, AccountListData or CurrencyList, or the casts in onBindViewHolder
 * throw ClassCastException. items and settings are lateinit. The secondary constructor sets both,
 * but callers of the primary one must assign them before the list is laid out. updateData swaps in
 * a new list and redraws every row.
 */
package app.dashboard.adapter

import app.balance.holder.BalanceByAccountViewHolder
import app.balance.holder.BalanceByCurrencyViewHolder
import app.databinding.AccountRowBinding
import app.databinding.ItemBudgetCategoryBinding
import app.databinding.ItemTopSpendCategoriesBinding
import app.kotlin.Utils
import app.util3.ExpenseUtils
import app.util3.PreferenceStore
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.CurrencyList
import com.pellemex.expensemanager.dashboard.model.SpendingList
import com.pellemex.expensemanager.settings.model.AccountListData
import kotlin.math.absoluteValue

class TopExpenseAdapter(val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * items is read in onBindViewHolder, and also through each holder's adapter reference to find
     * the last row, whose divider is hidden.
     */
    lateinit var items: List<Any>
    lateinit var settings: PreferenceStore

    /**
     * Top spending categories (viewType 0) of the top-expense screen, refreshed by updateData.
     */
    constructor(items: List<Any>, settings: PreferenceStore) : this(0) {
        this.items = items
        this.settings = settings
    }

    fun updateData(list: List<Any>) {
        // The list reference is stored as given. notifyDataSetChanged then rebinds every visible
        // row with no per-item diffing.
        items = list
        notifyDataSetChanged()
    }

    /**
     * All three branches return items.size.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size
            1 -> items.size
            else -> items.size
        }
    }

    /**
     * The framework's viewType argument is ignored. The adapter's own field picks the layout, so
     * all holders in one adapter share a type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (this.viewType) {
        0 -> {
            val binding = ItemTopSpendCategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SpendingHolder(this, binding)
        }

        1 -> {
            val binding = AccountRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BalanceByAccountViewHolder(this, binding)
        }

        else -> {
            val binding = ItemBudgetCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BalanceByCurrencyViewHolder(this, binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                holder as SpendingHolder
                val item = items[position] as SpendingList
                holder.itemTopSpendCategoriesBinding.apply {
                    // Color.parseColor throws IllegalArgumentException if item.color is not a
                    // color string it accepts, such as #RRGGBB.
                    avatar.setBackgroundColor(Color.parseColor(item.color))
                    subtitle.text = item.title
                    title.text = StringBuilder().apply {
                        // The sign is written as "- " and the absolute value is formatted
                        // separately. So -1500 shows "- ", the base currency symbol, a space, then
                        // 1500 formatted. A null amount counts as 0.
                        if ((item.amount ?: 0L) < 0) append("- ")
                        append(holder.adapter.settings.getBaseCurrencyItem().symbol).append(" ")
                            .append(ExpenseUtils.formatWholeAmount(item.amount?.absoluteValue ?: 0L))
                    }.toString()
                    // Only the row at the last index of the current items loses its divider.
                    if (holder.bindingAdapterPosition == holder.adapter.items.size - 1) {
                        divider.visibility = View.GONE
                    } else divider.visibility = View.VISIBLE
                }
            }

            1 -> {
                holder as BalanceByAccountViewHolder
                val item = items[position] as AccountListData
                holder.binding.apply {
                    // DiskCacheStrategy.NONE keeps Glide from writing the icon to its disk cache,
                    // so it is fetched again whenever it is not in memory.
                    Utils.loadUrl(
                        "https://cdn.example/",
                        item.accountType.icon,
                        Glide.with(holder.itemView.context)
                    ).diskCacheStrategy(
                        DiskCacheStrategy.NONE
                    ).into(icon)
                    title.text = item.title
                    balance.text = StringBuilder().apply {
                        if ((item.balance ?: 0L) < 0) append("- ")
                        append(item.currency.symbol).append(" ")
                            .append(ExpenseUtils.formatWholeAmount(item.balance ?: 0L).removePrefix("-"))
                    }.toString()
                    // share of the dashboard total balance, in percent
                    val sta = holder.adapter.settings.getDashboardTotalBalance().toDouble()
                    // The balance is divided by the total, times 100, truncated and capped at 100.
                    // A zero total yields 0 because the quotient is discarded. For example, a
                    // balance of 300 against a total of 1200 gives 25.
                    val percent = (((item.balance?.toDouble() ?: 0.0) / sta).takeIf { sta != 0.0 } ?: 0.0).times(
                        100
                    ).toInt()
                        .coerceAtMost(100)
                    progress.setProgress(percent)
                    // A share of 0 to 50 is red, 51 to 80 orange and 81 to 100 green, so 25 is
                    // red. A negative balance gives a negative share that matches no range, and
                    // the indicator keeps the color from the view's earlier binding.
                    if (percent in 0..50) {
                        progress.setIndicatorColor(holder.itemView.context.getColor(R.color.colorRed))
                    } else if (percent in 51..80) {
                        progress.setIndicatorColor(holder.itemView.context.getColor(R.color.orange))
                    } else if (percent in 81..100) {
                        progress.setIndicatorColor(holder.itemView.context.getColor(R.color.same_green))
                    }
                    if (holder.bindingAdapterPosition == holder.adapter.items.size - 1) {
                        divider.visibility = View.GONE
                    } else divider.visibility = View.VISIBLE
                }
            }

            else -> {
                holder as BalanceByCurrencyViewHolder
                val currencyList = items[position] as CurrencyList
                holder.binding.apply {
                    currency.text = currencyList.currency
                    balance.text = StringBuilder().apply {
                        if ((currencyList.balance ?: 0L) < 0) append("- ")
                        append(currencyList.symbol).append(" ").append(
                            ExpenseUtils.formatWholeAmount(
                                currencyList.balance ?: 0L
                            ).removePrefix("-")
                        )
                    }.toString()
                    val cu = holder.adapter.settings.getDashboardTotalBalance().toDouble()
                    // This is the same share as branch 1, with a zero total again giving 0.
                    val fajj = ((currencyList.balance?.toDouble() ?: 0.0) / cu).takeIf { cu != 0.0 }
                        ?: 0.0
                    val po = fajj.times(100)
                    // The cap is checked before truncating, so 0.5 becomes 50, and a balance above
                    // the total shows 100.
                    if (po <= 100) {
                        progress.setProgress(po.toInt())
                    } else progress.setProgress(100)
                    // As in the other branches, the divider is hidden only on the final row.
                    if (holder.bindingAdapterPosition == holder.adapter.items.size - 1) {
                        divider.visibility = View.GONE
                    } else divider.visibility = View.VISIBLE
                }
            }
        }
    }
}
