package app.tasks

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Posted to run once a shake animation has ended. Kind 25 (the coupon dialog's empty code field)
 * focuses the field and opens the soft keyboard for it; other kinds do nothing.
 */
class DelayedAction(val kind: Int, val view: EditText, val context: Context) : Runnable {

    override fun run() {
        when (kind) {
            25 -> {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Focus must come first, because showSoftInput acts only on the focused view.
                view.requestFocus()
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
