/*
 * Filters the account list (type 0) or the category list (any other type) of the filter sheet as
 * the user types in the matching search field. When the text becomes empty, the field loses focus
 * and the keyboard is hidden. Only onTextChanged does any work, because the other two callbacks
 * have empty branches.
 */
package app.budget.filter

import android.text.Editable
import android.text.TextWatcher
import app.util.KeyboardUtils
import com.google.android.material.textfield.TextInputEditText
import com.pellemex.expensemanager.budget.ui.ActivityBudgetTransaction

class FilterTextWatcher(
    private val activity: ActivityBudgetTransaction,
    private val searchField: TextInputEditText,
    private val type: Int
) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        when(type){
            0 -> {


            }
            1 -> {}
        }
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        val b = activity

        when(type){
            0 -> {
                // Calling toString on a null sequence gives "null", so only text that is really
                // empty hides the keyboard.
                b.primaryFilterAdapter?.filter(p0.toString())
                if (p0.toString().isEmpty()) {
                    searchField.clearFocus()
                    KeyboardUtils.hideKeyboard(searchField.context, b.sortBinding?.option2?.input!!)
                }
            }
            else -> {
                b.secondaryFilterAdapter?.filter(p0.toString())
                if (p0.toString().isEmpty()) {
                    searchField.clearFocus()
                    KeyboardUtils.hideKeyboard(searchField.context, b.sortBinding?.option4?.input!!)
                }
            }
        }
    }

    override fun afterTextChanged(p0: Editable?) {
        when(type){
            0 -> {}
            1 -> {}
        }
    }

}
