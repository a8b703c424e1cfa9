package app.torvalio

import android.content.DialogInterface

/**
 * Dismiss listener of a filter sheet: kind 0 torvaLio, 1 cash flow, 2 credit. It captures no
 * screen, so closing the sheet changes nothing beyond the dismissal itself; the screens apply
 * their filters only through their Apply buttons.
 */
class TorvaLioDismissListener(val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
