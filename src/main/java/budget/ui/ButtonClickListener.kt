package budget.ui

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * Close buttons of the budget sheets: kind 0 is the period sheet's close icon, kind 1 the action
 * button of the budget summary sheet. Both close their sheet.
 */
class ButtonClickListener(val fragment: DialogFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.dismiss()
            else -> fragment.dismiss()
        }
    }
}
