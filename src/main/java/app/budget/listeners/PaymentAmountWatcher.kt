/*
 * Filters one of two list filters on the fragment as the user types, and tidies up once the field
 * is emptied. The mode given at construction picks the branch. Mode 0 feeds the text to the
 * fragment's account filter and works with the first input of its binding. Any other value uses
 * the label filter and the second input. Only onTextChanged acts on the text; the before and after
 * callbacks do nothing with it.
 */
package app.budget.listeners

import android.text.Editable
import android.text.TextWatcher
import app.databinding.InputListBinding
import app.util.KeyboardUtils
import com.google.android.material.textfield.TextInputEditText
import com.pellemex.expensemanager.dashboard.fragment.FragmentPeldeVia

class PaymentAmountWatcher(
    val fragment: FragmentPeldeVia,
    val input: TextInputEditText,
    val mode: Int
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val mode = mode
    }

    override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
        val mode = mode
    }

    override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Mode is fixed per watcher, so one instance serves one field; every value other than 0,
        // not only 1, falls through to the label path.
        when (mode) {
            0 -> {
                // The filter call is skipped while the fragment holds no filter, but the emptiness
                // check below still runs on every change.
                if ((fragment.accountFilter != null)) {
                    fragment.accountFilter!!.filter(text.toString())
                }
                // An emptied field drops focus and hands the first input to the keyboard helper
                if ((text.toString().length == 0)) {
                    input.clearFocus()
                    // The keyboard helper gets this field's context together with the inner input
                    // of the first list binding, which is a different view from the watched field.
                    val touchSlop = input.context
                    val k = fragment.binding2
                    val filterList = (
                            if ((k != null)) {
                                k.inputFirst
                            } else {
                                null
                            }
                            ) as InputListBinding?
                    KeyboardUtils.hideKeyboard(touchSlop, (
                            if ((filterList != null)) {
                                filterList.input
                            } else {
                                null
                            }
                            )!!)
                }
            }

            else -> {
                if ((fragment.labelFilter != null)) {
                    fragment.labelFilter!!.filter(text.toString())
                }
                // Same clean-up as mode 0, but aimed at the second list binding's input.
                if ((text.toString().length == 0)) {
                    input.clearFocus()
                    val touchSlop = input.context
                    val k = fragment.binding2
                    val label = (
                            if ((k != null)) {
                                k.inputSecond
                            } else {
                                null
                            }
                            ) as InputListBinding?
                    KeyboardUtils.hideKeyboard(touchSlop, (
                            if ((label != null)) {
                                label.input
                            } else {
                                null
                            }
                            )!!)
                }
            }
        }
    }

    private fun onTextChangeFirst(start: Int, before: Int, count: Int, text: CharSequence?) {

    }

    private fun onTextChangeSecond(start: Int, before: Int, count: Int, text: CharSequence?) {

    }

    private fun onAfterChangeFirst(editable: Editable?) {

    }

    private fun onAfterChangeSecond(editable: Editable?) {

    }
}
