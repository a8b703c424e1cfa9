package app.budget.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.adapters.BudgetItemAdapter
import app.databinding.ProfileFormBinding
import app.util2.BaseViewHolder

/**
 * Row holder for the first-time budget categories of a BudgetItemAdapter (the twin of
 * AmountViewHolder for the other row kind).
 */
class BudgetCategoryHolder(val adapter: BudgetItemAdapter, val binding: ProfileFormBinding) : BaseViewHolder(binding.root) {
    companion object {
        // Hides the soft keyboard opened for the given input.
        fun hideKeyboard(view: View) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
