/*
 * Keeps the amount field prefixed with the sign of the activity's type while the user types. The
 * shared BooleanRef stops this watcher's own setText calls from re-entering onTextChanged.
 */
package app.peldevia

import android.text.Editable
import android.text.TextWatcher
import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaAddTransaction
import kotlin.jvm.internal.Ref

class AmountTextWatcher(
    private val isUpdating: Ref.BooleanRef,
    private val activity: ActivityPeldeViaAddTransaction
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val amount = s.toString()
        if (amount.length > 0 && !isUpdating.element) {
            // setText fires this watcher again, and the nested call sees the flag set and does
            // nothing.
            isUpdating.element = true
            // Prefix the amount with the sign of the selected transaction type
            val cleanString = amount.replace("+", "").replace("-", "")
            // For example, with type INCOME and text "-50", the text is stripped to "50" and set
            // to "+50". Any other type leaves the text as it is.
            if (activity.type == "INCOME") {
                val formattedString = "+" + cleanString
                activity.binding.headerBinding.inputField.setText(formattedString)
            } else if (activity.type == "EXPENSE") {
                val formattedString = "-" + cleanString
                activity.binding.headerBinding.inputField.setText(formattedString)
            }
           activity.binding.headerBinding.inputField.setSelection(activity.binding.headerBinding.inputField.text?.length ?: 0)
            isUpdating.element = false
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
