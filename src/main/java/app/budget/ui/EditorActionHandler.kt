/*
 * Handles editor actions on amount inputs, with the construction-time type choosing which holder
 * kind to cast to. For the two category kinds, an action only hides the keyboard. For the set-up
 * category kind, it also totals the category limits into the shared
 * BudgetSetUpFragment.totalCategoryAmount and opens one of two dialogs. Every path returns true.
 */
package app.budget.ui

import android.view.KeyEvent
import android.widget.TextView
import app.budget.ui2.BudgetSetUpFragment
import androidx.recyclerview.widget.RecyclerView
import app.util3.DialogFactory
import com.pellemex.expensemanager.budget.model.BudgetSetUpHeadCategory

class EditorActionHandler(val holder: RecyclerView.ViewHolder, val type: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Type 0 expects a HeadCategoryViewHolder, 1 a SubCategoryViewHolder, and any other value
        // a CategoryAmountViewHolder.
        return when (type) {
            0 -> onHeadCategoryAction(view, actionId, event, holder as HeadCategoryViewHolder)
            1 -> onSubCategoryAction(view, actionId, event, holder as SubCategoryViewHolder)
            else -> onSetUpCategoryAction(view, actionId, event, holder as CategoryAmountViewHolder)
        }
    }

    private fun onHeadCategoryAction(view: TextView?, actionId: Int, event: KeyEvent?, holder: HeadCategoryViewHolder): Boolean {
        // Only actionId 0 and 6 hide the keyboard; other actions are still reported as handled.
        if (actionId != 0 && actionId != 6) {
            return true
        } else {
            holder.hideKeyboard()
            return true
        }
    }

    private fun onSubCategoryAction(view: TextView?, actionId: Int, event: KeyEvent?, holder: SubCategoryViewHolder): Boolean {
        if (actionId != 0 && actionId != 6) {
            return true
        } else {
            holder.hideKeyboard()
            return true
        }
    }

    private fun onSetUpCategoryAction(view: TextView?, actionId: Int, event: KeyEvent?, holder: CategoryAmountViewHolder): Boolean {
        if (actionId != 0 && actionId != 6) {
            return true
        } else {
            holder.hideKeyboard()
            // The static total outlives each call, so it is reset first; otherwise each action
            // would add onto the previous sum.
            BudgetSetUpFragment.totalCategoryAmount = 0L
            val parentAdapter = holder.parentAdapter
            val headCategory = parentAdapter.items as BudgetSetUpHeadCategory

            for (category in headCategory.categories) {
                // The test reads the head's spendLimitType, not the category's, so either every
                // category is added or none is. With "LIMIT" and categories of 300 and 500 the
                // total is 800; otherwise it stays 0.
                if (headCategory.spendLimitType == "LIMIT") {
                    val total = BudgetSetUpFragment.totalCategoryAmount
                    BudgetSetUpFragment.totalCategoryAmount = category.maxAmount + total
                }
            }

            // With a head maxAmount of 1000, a total of 800 opens the two-button dialog and 1100
            // opens the info dialog.
            if (BudgetSetUpFragment.totalCategoryAmount <= headCategory.maxAmount) {
                holder.hideKeyboard()
                val itemView = holder.itemView
                val message = itemView.context.getString(2132017279)
                val context = itemView.context
                DialogFactory.showTwoButtonDialog(context, message, BudgetLimitConfirmAction(parentAdapter, holder))
            } else {
                val binding = holder.binding
                val context = binding.root.context
                val root = binding.root
                val title = root.context.getString(2132017257)
                val message = root.context.getString(2132017258)
                DialogFactory.showInfoDialog(
                    context,
                    title, message,
                    BudgetLimitConfirmAction(holder, parentAdapter)
                )
            }

            return true
        }
    }
}
