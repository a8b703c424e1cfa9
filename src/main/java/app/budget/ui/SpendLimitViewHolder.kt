/*
 * Holds one ProgressCardBinding row for BudgetHeadCategoryAdapter, which reads its own shared
 * fields back through adapter, and dismisses the keyboard from the row's input.
 */
package app.budget.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressCardBinding

class SpendLimitViewHolder(
    val adapter: BudgetHeadCategoryAdapter,
    val binding: ProgressCardBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Clears focus, then hides the keyboard by the field's window token; the adapter calls this
     * before refocusing and on non-limit rows.
     */
    fun hideKeyboard() {

        val inputField = binding.inputField

        // Clear focus
        inputField.clearFocus()

        // Hide keyboard
        val imm = inputField.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.hideSoftInputFromWindow(inputField.windowToken, 0)

    }

    companion object {

        const val ZERO: Int = 0
    }
}
