/*
 * Holds a TextInputRowBinding row for a MultiViewAdapter and can dismiss the soft keyboard from
 * that row's input field.
 */
package app.budget.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiViewAdapter
import app.databinding.TextInputRowBinding

class CategoryAmountViewHolder(
    val parentAdapter: MultiViewAdapter,
    val binding: TextInputRowBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Clears focus, then asks the input method manager to hide the keyboard for the field's
     * window.
     */
    fun hideKeyboard() {

        val inputField = binding.inputField

        // Clear focus
        inputField.clearFocus()

        // Hide keyboard
        val imm = inputField.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as android.view.inputmethod.InputMethodManager
        imm.hideSoftInputFromWindow(inputField.windowToken, 0)

    }
}
