package ui

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.activity.OnBackPressedCallback

/**
 * Key listener of a sheet whose dialog is not cancelable: while the screen's own back callback is
 * enabled, the back key goes to it, which closes or steps back the sheet.
 */
class BackKeyForwarder(private val callback: OnBackPressedCallback) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || !callback.isEnabled) return false
        if (event?.action == KeyEvent.ACTION_UP) callback.handleOnBackPressed()
        return true
    }
}
