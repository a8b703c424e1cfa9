package app.budget.ui

import androidx.recyclerview.widget.RecyclerView
import app.adapter2.MultiTypeAdapter
import app.databinding.RecyclerCardBinding
import app.util3.ExpenseUtils
import com.pellemex.expensemanager.budget.model.AllBudgetTransaction2

/**
 * Holds the card whose parent adapter receives the formatted transaction total.
 */
class BudgetHeadTransactionViewHolder(
    val parentAdapter: MultiTypeAdapter,
    val itemBudgetHeadTransactionBinding: RecyclerCardBinding
) : RecyclerView.ViewHolder(itemBudgetHeadTransactionBinding.root) {

    val binding: RecyclerCardBinding get() = itemBudgetHeadTransactionBinding

    /**
     * Sums the day's amounts off the main thread and shows the total on the card's title in the
     * rows' form ("-", symbol, amount); the text is set on the main thread.
     */
    fun showTotal(transactions: List<AllBudgetTransaction2>) {
        val total = transactions.sumOf { it.amount }
        val symbol = transactions.firstOrNull()?.currency?.symbol ?: ""
        itemView.post { binding.titleText.text = "-$symbol${ExpenseUtils.formatWholeAmount(total)}" }
    }
}
