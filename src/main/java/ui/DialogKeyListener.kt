package ui

import android.content.DialogInterface
import android.view.KeyEvent
import com.pellemex.expensemanager.dashboard.transaction.fragment.BottomSheetAddTransactionNew

/**
 * Key listener of the add-transaction sheet's dialog, which is not cancelable: the back key goes
 * to the sheet's back callback, which closes the number pad or the sheet.
 */
class DialogKeyListener(val sheet: BottomSheetAddTransactionNew) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event?.action == KeyEvent.ACTION_UP) {
            sheet.backPressCallback.handleOnBackPressed()
        }
        return true
    }
}
