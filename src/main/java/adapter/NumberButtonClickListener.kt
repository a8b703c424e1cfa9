package adapter

import android.view.View
import com.pellemex.expensemanager.view.CustomNumberKeyboard

/**
 * Click listener of one digit key of [keyboard]; kind 1 hands [digit] to the keyboard's number
 * listener as a string.
 */
class NumberButtonClickListener(
    val keyboard: CustomNumberKeyboard,
    val digit: Int,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            1 -> keyboard.numberClickListener?.invoke(digit.toString())
        }
    }
}
