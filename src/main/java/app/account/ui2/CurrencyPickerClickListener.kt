package app.account.ui2

import android.view.View

/**
 * The currency picker's two header icons: kind 0 closes the picker as back does, kind 1 clears the
 * search text.
 */
class CurrencyPickerClickListener(val fragment: CurrencyPickerFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.backPressCallback.handleOnBackPressed()
            else -> fragment.clearSearch()
        }
    }
}
