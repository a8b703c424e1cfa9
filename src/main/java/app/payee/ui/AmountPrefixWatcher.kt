/*
 * Keeps the amount field's sign in step with the sheet's transaction type. On each edit it strips
 * every plus and minus sign and writes the text back with a leading + for INCOME or - for EXPENSE,
 * with the cursor at the end; other types leave the text alone.
 */
package app.payee.ui

import android.text.Editable
import android.text.TextWatcher
import app.databinding.BottomSheetAddTransactionBinding
import com.pellemex.expensemanager.dashboard.transaction.fragment.BottomSheetAddTransactionNew
import kotlin.jvm.internal.Ref

class AmountPrefixWatcher(
    private val updating: Ref.BooleanRef,
    private val sheet: BottomSheetAddTransactionNew
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (updating.element || s.isEmpty()) return
        // setText below fires this watcher again, and the shared flag makes that nested call
        // return at once. For example, typing "1-2" in INCOME becomes "+12", and the nested call
        // sees the flag set and does nothing.
        updating.element = true
        val clean = s.toString().replace("+", "").replace("-", "")
        when (sheet.transactionType) {
            "INCOME" -> (sheet.binding!! as BottomSheetAddTransactionBinding).amountInput.apply { setText("+$clean"); setSelection(length()) }
            "EXPENSE" -> (sheet.binding!! as BottomSheetAddTransactionBinding).amountInput.apply { setText("-$clean"); setSelection(length()) }
        }
        updating.element = false
    }

    override fun afterTextChanged(s: Editable?) {}
}
