/*
 * Runnable that moves focus for a BudgetCategoryHolder's name input. Type 0 focuses the field and
 * asks the input method manager to show the soft keyboard. Every other type clears focus and
 * passes the field to BudgetCategoryHolder.hideKeyboard. The binding is read when run executes,
 * not when the task is built.
 */
package app.budget.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager

class FocusTask(
    val owner: BudgetCategoryHolder,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val binding = owner.binding
                binding.nameInput.requestFocus()
                val input = binding.nameInput
                val imm = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                input.requestFocus()
                // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the
                // system may decline to show the keyboard.
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
            }
            1 -> {
                val binding = owner.binding
                binding.nameInput.clearFocus()
                val input = binding.nameInput
                BudgetCategoryHolder.hideKeyboard(input)
            }
            2 -> {
                val binding = owner.binding
                binding.nameInput.clearFocus()
                val input = binding.nameInput
                BudgetCategoryHolder.hideKeyboard(input)
            }
            else -> {
                val binding = owner.binding
                binding.nameInput.clearFocus()
                val input = binding.nameInput
                BudgetCategoryHolder.hideKeyboard(input)
            }
        }
    }
}
