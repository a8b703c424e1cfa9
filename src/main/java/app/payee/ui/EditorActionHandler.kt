/*
 * Handles the keyboard action key for three editors, chosen by kind: 0 for the note field of the
 * add-transaction sheet, 1 for a category amount in budget setup, and any other value for a head
 * category's spend limit. target and payload are cast to the types each kind expects, so a
 * mismatched pair throws ClassCastException. Kind 1 and the last branch rebuild a running total
 * from zero in a static field, then choose a dialog or a focus move based on it.
 */
package app.payee.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.budget.ui.BudgetCategoryHolder
import app.budget.ui.FocusTask
import app.budget.ui.SpendLimitViewHolder
import app.budget.ui2.BudgetSetUpFragment
import app.callbacks.ActionDispatcher
import app.databinding.BottomSheetAddTransactionBinding
import app.db.dao.DispatchLambda
import app.observers.StringUtils
import app.util3.DialogFactory
import budget.ui.BudgetLimitSheet
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetCategoryDataFirstTime
import com.pellemex.expensemanager.budget.model.BudgetSetUpHeadCategory
import com.pellemex.expensemanager.dashboard.transaction.fragment.BottomSheetAddTransactionNew

class EditorActionHandler(val kind: Int, val target: Any, val payload: Any) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, ev: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                // Done is consumed by returning true. Any other action returns false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val b = target as BottomSheetAddTransactionBinding
                    b.edtNote.clearFocus()
                    val imm = (payload as BottomSheetAddTransactionNew).context?.getSystemService("input_method") as InputMethodManager
                    imm.hideSoftInputFromWindow(b.edtNote.windowToken, 0)
                    return true
                }
                return false
            }
            1 -> {
                if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED && actionId != EditorInfo.IME_ACTION_DONE) return true
                val h = target as BudgetCategoryHolder; val p = payload as BudgetCategoryDataFirstTime
                // Both statics are reset so each pass rebuilds them from the adapter's current
                // list.
                BudgetSetUpFragment.totalSpent = 0; BudgetSetUpFragment.remainingAmount = 0
                val data = h.adapter.currentList
                for (c in data) {
                    val cc = c as BudgetCategoryDataFirstTime
                    val amt = cc.amount
                    // A category with no limit adds the sum of its subcategories, and a null
                    // subcategory amount counts as 0.
                    if (amt == null || amt.isEmpty() || amt == "None" || amt == "No Limit") { cc.subCategories.forEach { BudgetSetUpFragment.totalSpent += it.amount?.let { amount -> StringUtils.parseAmount(amount) } ?: 0 } }
                    else {
                        // Example: limit "500" with subcategories 200 and 250 sums to 450 and adds
                        // 500. Subcategories of 300 and 250 sum to 550, so the message is shown
                        // and the pass stops with a partial total. amt must be integer text, or
                        // toInt() throws.
                        val catSum = cc.subCategories.sumOf { it.amount?.let { amount -> StringUtils.parseAmount(amount) } ?: 0 }
                        if (catSum <= amt.toInt()) { BudgetSetUpFragment.totalSpent += amt.toInt() }
                        else { DialogFactory.showMessageDialog(h.itemView.context, "Subcategory $catSum is too high for ${cc.title}", DispatchLambda(19)); return true }
                    }
                }
                // Example: with a total of 800 and a selectedPosition of 1000, remainingAmount
                // becomes 200 and FocusTask(h, 2) runs after 100 ms.
                val spend = h.adapter.selectedPosition
                if (BudgetSetUpFragment.totalSpent <= spend) { BudgetSetUpFragment.remainingAmount = spend - BudgetSetUpFragment.totalSpent; h.itemView.postDelayed(FocusTask(h, 2), 100L) }
                else DialogFactory.showInfoDialog(h.itemView.context, h.itemView.context.getString(R.string.title_congratulations), h.itemView.context.getString(R.string.message_congratulations), ActionDispatcher(12, h, p))
                return true
            }
            else -> {
                if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED && actionId != EditorInfo.IME_ACTION_DONE) return true
                val h = target as SpendLimitViewHolder; val p = payload as BudgetSetUpHeadCategory
                BudgetLimitSheet.lastSyncTime = 0L
                val categories = p.categories
                var primary = p.maxAmount
                // With no limit, the categories' maxAmount values are summed. Otherwise a head of
                // 1000 with categories of 400 and 500 adds only 1000.
                if (primary == 0L || p.spendLimitType == "NONE" || p.spendLimitType == "NO_LIMIT") { categories.forEach { BudgetLimitSheet.lastSyncTime += it.maxAmount } }
                else {
                    val catSum = categories.sumOf { it.maxAmount.toInt() }
                    if (catSum <= p.maxAmount.toInt()) { BudgetLimitSheet.lastSyncTime += p.maxAmount.toInt() }
                    else { DialogFactory.showMessageDialog(h.itemView.context, "Subcategory $catSum is too high for ${p.headCategory?.title}", DispatchLambda(20)); return true }
                }
                val budget = h.adapter.budgetData
                // A null budgetData counts as 0, so any positive total leads to the
                // congratulations dialog.
                if (BudgetLimitSheet.lastSyncTime > (budget?.maxAmount ?: 0L)) { DialogFactory.showInfoDialog(h.itemView.context, h.itemView.context.getString(R.string.title_congratulations), h.itemView.context.getString(R.string.message_congratulations), DispatchLambda(20)) }
                else { h.hideKeyboard(); val msg = h.itemView.context.getString(R.string.message_overSpend)
                    DialogFactory.showTwoButtonDialog(h.itemView.context, msg, ActionDispatcher(14, h.adapter, p)) }
                return true
            }
        }
    }
}
