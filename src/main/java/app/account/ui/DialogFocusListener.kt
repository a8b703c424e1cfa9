/*
 * Marks a card when its input gains focus. Focus loss does nothing, so clearFocus inside resetCard
 * fires no further selection.
 */
package app.account.ui

import android.view.View

class DialogFocusListener(val dialog: ConfirmDialogFragment, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> if (hasFocus)
                { dialog.selectCard(dialog.binding!!.secondCard,dialog.binding!!.secondCheckBox,dialog.binding!!.secondInput);dialog.resetCard(dialog.binding!!.firstCard,dialog.binding!!.firstCheckBox,dialog.binding!!.firstInput) }
            else -> if (hasFocus)
                { dialog.selectCard(dialog.binding!!.firstCard,dialog.binding!!.firstCheckBox,dialog.binding!!.firstInput);dialog.resetCard(dialog.binding!!.secondCard,dialog.binding!!.secondCheckBox,dialog.binding!!.secondInput) }
        }
    }
}
