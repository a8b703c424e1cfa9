/*
 * Handles clicks in ConfirmDialogFragment, picking an action from kind. Kind 0 dismisses the
 * dialog. Kind 1 posts the checked card's input text to the repository and then dismisses. All
 * other kinds select one card and reset the other, so a card and its checkbox act alike.
 */
package app.account.ui

import android.view.View

class DialogClickListener(val dialog: ConfirmDialogFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> dialog.dismissDialog()
            1 -> {
                val b = dialog.binding!!
                // The second checkbox is tested first, so its text goes to positiveValueLiveData
                // and the first card's text goes to negativeValueLiveData. If neither box is
                // checked, nothing is posted, but the dialog still closes.
                if (b.secondCheckBox.isChecked) dialog.getRepository()
                    .positiveValueLiveData.postValue( b.secondInput.text.toString() )
                else if (b.firstCheckBox.isChecked) dialog.getRepository()
                    .negativeValueLiveData.postValue( b.firstInput.text.toString() )
                dialog.dismissDialog()
            }

            // selectCard runs before resetCard, so the chosen input already holds focus when
            // clearFocus runs on the other one.
            2 -> { dialog.selectCard(dialog.binding!!.secondCard,dialog.binding!!.secondCheckBox,dialog.binding!!.secondInput);dialog.resetCard(dialog.binding!!.firstCard,dialog.binding!!.firstCheckBox,dialog.binding!!.firstInput) }
            3 -> { dialog.selectCard(dialog.binding!!.firstCard,dialog.binding!!.firstCheckBox,dialog.binding!!.firstInput);dialog.resetCard(dialog.binding!!.secondCard,dialog.binding!!.secondCheckBox,dialog.binding!!.secondInput) }
            4 -> { dialog.selectCard(dialog.binding!!.secondCard,dialog.binding!!.secondCheckBox,dialog.binding!!.secondInput);dialog.resetCard(dialog.binding!!.firstCard,dialog.binding!!.firstCheckBox,dialog.binding!!.firstInput) }
            else -> { dialog.selectCard(dialog.binding!!.firstCard,dialog.binding!!.firstCheckBox,dialog.binding!!.firstInput);dialog.resetCard(dialog.binding!!.secondCard,dialog.binding!!.secondCheckBox,dialog.binding!!.secondInput) }
        }
    }
}
