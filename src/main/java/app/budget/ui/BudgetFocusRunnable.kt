/*
 * A Runnable, posted after a delay, that changes focus and keyboard state on an AmountViewHolder's
 * nameInput field. Kind 1 requests focus and shows the soft keyboard. Every other kind clears
 * focus and asks the BudgetItemAdapter to hide the keyboard.
 */
package app.budget.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.adapters.BudgetItemAdapter

class BudgetFocusRunnable(
    holder: AmountViewHolder?, adapter: BudgetItemAdapter?, kind: Int
) : Runnable {
    @JvmField val holder: AmountViewHolder?
    @JvmField val adapter: BudgetItemAdapter?
    @JvmField val kind: Int

    init {
        this.holder = holder
        this.adapter = adapter
        this.kind = kind
    }

    override fun run() {
        when (kind) {
            // Kinds 0 and 2, and any other value, run the same two steps; holder and adapter are
            // dereferenced with !!, so both must be non-null.
            0 -> {
                this.holder!!.binding.nameInput.clearFocus()
                adapter!!.hideKeyboard(this.holder.binding.nameInput)
            }

            1 -> {
                // showSoftInput acts on the focused view, so focus is requested before the
                // keyboard is asked for; SHOW_IMPLICIT marks the request as implicit.
                this.holder!!.binding.nameInput.requestFocus()
                val editText = this.holder.binding.nameInput
                val inputMethodManager: InputMethodManager =
                    editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                editText.requestFocus() // Ensure the EditText has focus
                inputMethodManager.showSoftInput(
                    editText,
                    InputMethodManager.SHOW_IMPLICIT
                ) // Show the keyboard
            }

            2 -> {
                this.holder!!.binding.nameInput.clearFocus()
                adapter!!.hideKeyboard(this.holder.binding.nameInput)
            }

            else -> {
                this.holder!!.binding.nameInput.clearFocus()
                adapter!!.hideKeyboard(this.holder.binding.nameInput)
            }
        }
    }
}
