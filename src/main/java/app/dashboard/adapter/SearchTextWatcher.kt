/*
 * Passes each text change in a search field to the filter object of one dashboard fragment, chosen
 * by kind, and when the field becomes empty it clears focus and hides the keyboard. Only
 * onTextChanged does work; the other two callbacks are empty.
 */
package app.dashboard.adapter

import app.util.KeyboardUtils
import android.text.Editable
import android.text.TextWatcher
import app.base.AnalyticsViewBindingFragment
import com.google.android.material.textfield.TextInputEditText
import com.pellemex.expensemanager.dashboard.torvaLio.fragment.FragmentShowMoreTorvaLio
import com.pellemex.expensemanager.dashboard.cashflow.FragmentCashFlow
import com.pellemex.expensemanager.dashboard.statistics.FragmentCredit
import com.pellemex.expensemanager.dashboard.statistics.FragmentReport
import com.pellemex.expensemanager.dashboard.topExpense.FragmentShowMoreTopExpense

/**
 * owner must be the fragment type for kind (0 top expense, 1 TorvaLio, 2 cash flow, 3 credit, any
 * other value report), because each branch casts it with as.
 */
class SearchTextWatcher(
    val owner: AnalyticsViewBindingFragment<*>,
    val editText: TextInputEditText,
    val kind: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * A null s becomes the string "null" through toString, so it is passed to the filter and is
     * not treated as empty.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                val fragment = owner as FragmentShowMoreTopExpense
                // The whole current text is filtered on each change, not only the span given by
                // start and count.
                fragment.filterHelper?.filter(s.toString())
                if (s.toString().isEmpty()) {
                    editText.run {
                        clearFocus()
                        // The keyboard is hidden using the binding's input view rather than
                        // editText, and !! throws NullPointerException if filterBinding, inputList
                        // or input is null at that moment.
                        KeyboardUtils.hideKeyboard(context, fragment.filterBinding?.inputList?.input!!)
                    }
                }
            }
            1 -> {
                val fragment = owner as FragmentShowMoreTorvaLio
                fragment.filterAdapter?.filter(s.toString())
                if (s.toString().isEmpty()) {
                    editText.run {
                        clearFocus()
                        KeyboardUtils.hideKeyboard(context, fragment.amountBinding?.inputList?.input!!)
                    }
                }
            }
            2 -> {
                val fragment = owner as FragmentCashFlow
                fragment.filterAdapter?.filter(s.toString())
                if (s.toString().isEmpty()) {
                    editText.run {
                        clearFocus()
                        KeyboardUtils.hideKeyboard(context, fragment.sheetBinding?.inputList?.input!!)
                    }
                }
            }
            3 -> {
                val fragment = owner as FragmentCredit
                // Kind 3 filters through accountAdapter.
                fragment.accountAdapter?.filter(s.toString())
                if (s.toString().isEmpty()) {
                    editText.run {
                        clearFocus()
                        KeyboardUtils.hideKeyboard(context, fragment.sheetBinding?.inputList?.input!!)
                    }
                }
            }
            else -> { // FragmentReport
                val fragment = owner as FragmentReport
                fragment.filterStore?.filter(s.toString())
                if (s.toString().isEmpty()) {
                    editText.run {
                        clearFocus()
                        KeyboardUtils.hideKeyboard(context, fragment.sheetBinding?.inputList?.input!!)
                    }
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}

}
