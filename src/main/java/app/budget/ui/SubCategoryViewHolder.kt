/*
 * Row holder for a sub category, built on the head category binding: keeps its
 * SettingCategoryAdapter2 and shows or hides the keyboard for the amount input.
 */
package app.budget.ui

import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ItemBudgetCreateHeadCategoryBinding
import app.util2.BaseViewHolder
import com.google.android.material.textfield.TextInputEditText

class SubCategoryViewHolder(
    adapter: SettingCategoryAdapter2,
    itemBudgetCreateHeadCategoryBinding: ItemBudgetCreateHeadCategoryBinding
) : BaseViewHolder(itemBudgetCreateHeadCategoryBinding.root as ConstraintLayout) {

    val adapter = adapter
    val binding = itemBudgetCreateHeadCategoryBinding

    /**
     * Called by EditorActionHandler type 1. It clears focus, then hides the keyboard using the
     * input's window token.
     */
    fun hideKeyboard() {
        val amountInput = binding.edtAmount as TextInputEditText
        amountInput.clearFocus()
        val inputMethodManager = amountInput.context.getSystemService("input_method") as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(amountInput.windowToken, 0)
    }

    /**
     * Focus is requested before showSoftInput so the keyboard targets this input.
     */
    fun showKeyboard() {
        val amountInput = binding.edtAmount as TextInputEditText
        val inputMethodManager = amountInput.context.getSystemService("input_method") as InputMethodManager
        amountInput.requestFocus()
        inputMethodManager.showSoftInput(amountInput, 1)
    }

    companion object {
        /**
         * Same value as HeadCategoryViewHolder.VIEW_TYPE.
         */
        val VIEW_TYPE: Int = 0
    }
}
