/*
 * Runs a deferred keyboard step for a SpendLimitViewHolder: kind 0 focuses its input field and
 * then shows the soft keyboard, while any other kind calls the holder's hideKeyboard.
 */
package app.budget.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager

class DeferredAction(owner: SpendLimitViewHolder, kind: Int) : Runnable {
    val adapter = owner
    val id = kind

    override fun run() {
        when (id) {
            0 -> {
                val binding = adapter.binding
                val imm = binding.inputField.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val view = binding.inputField
                view.requestFocus()
                imm.showSoftInput(view, 1)
            }
            1 -> adapter.hideKeyboard()
            else -> adapter.hideKeyboard()
        }
    }
}
