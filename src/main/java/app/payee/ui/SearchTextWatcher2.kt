/*
 * Drives search boxes in the transaction filter sheet: each keystroke filters a list, and once the
 * box is emptied it drops focus and hides the keyboard. Kind 0 filters labelFilterAdapter and
 * hides the keyboard for the labelSearchLayout input; any other kind filters labelsFilterState and
 * uses statusSearchLayout. Only onTextChanged does work, and the before and after callbacks
 * dispatch to empty methods.
 */
package app.payee.ui

import android.text.Editable
import android.text.TextWatcher
import app.databinding.InputListBinding
import app.util.KeyboardUtils
import com.google.android.material.textfield.TextInputEditText
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentViewAllTransaction

class SearchTextWatcher2(private val transaction: FragmentViewAllTransaction, private val input: TextInputEditText, private val kind: Int): TextWatcher {
    override fun beforeTextChanged(
        sequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        when (kind) {
            0 -> onBeforeChange(start, before, count, sequence)
            else -> onBeforeOtherChange(start, before, count, sequence)
        }
    }

    override fun onTextChanged(
        sequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        when (kind) {
            0 -> onChangeEvent(start, before, count, sequence)
            else -> {
                // A null labelsFilterState skips filtering, but the empty-text branch below still
                // runs.
                transaction.labelsFilterState?.filter(sequence.toString())
                if (sequence.toString().isEmpty()) {
                    input.clearFocus()
                    // The !! throws NullPointerException if the filter sheet binding or its status
                    // search input is null when the text is cleared.
                    KeyboardUtils.hideKeyboard(input.context, (transaction.filterSheetBinding?.statusSearchLayout as InputListBinding?)?.input!!)
                }
            }
        }
    }


    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> onAfterEdit(editable)
            else -> onAfterOtherEdit(editable)
        }
    }


    private fun onBeforeChange(start: Int, before: Int, count: Int, sequence: CharSequence?) {}

    private fun onBeforeOtherChange(start: Int, before: Int, count: Int, sequence: CharSequence?) {}

    private fun onChangeEvent(start: Int, before: Int, count: Int, sequence: CharSequence?) {
        transaction.labelFilterAdapter?.filter(sequence.toString())
        if (sequence.toString().isEmpty()) {
            input.clearFocus()
            // The clearing rule is the same as in the status branch but uses the label search
            // input; a missing binding makes !! throw.
            KeyboardUtils.hideKeyboard(input.context, (transaction.filterSheetBinding?.labelSearchLayout as InputListBinding?)?.input!!)
        }
    }
    private fun onAfterEdit(editable: Editable?) {}

    private fun onAfterOtherEdit(editable: Editable?) {}
}
