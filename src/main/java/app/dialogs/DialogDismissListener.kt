package app.dialogs

import android.app.Dialog
import android.view.View
import app.util3.SettingsDefaults
import com.pellemex.expensemanager.settings.fragment.FragmentAccountBalanceRecords

/**
 * Closes a dialog. Kind 1 (a date picker) only dismisses it. The rate dialogs' "later" and close
 * controls (kinds 2 and 3 on the balance-records screen, 8 and 9 on the tools screen) also reset
 * the shared counter, as the dashboard's rate dialog does, and the balance-records screen's chosen
 * rating, so the next prompt starts from no stars.
 */
class DialogDismissListener(
    val fragment: Any?,
    val dialog: Dialog,
    val kind: Int,
) : View.OnClickListener {

    constructor(dialog: Dialog, kind: Int) : this(null, dialog, kind)

    override fun onClick(v: View?) {
        when (kind) {
            1 -> {}
            2, 3 -> {
                SettingsDefaults.selectedIndex = 0
                (fragment as FragmentAccountBalanceRecords).selectedIndex = 0
            }
            else -> SettingsDefaults.selectedIndex = 0
        }
        dialog.dismiss()
    }
}
