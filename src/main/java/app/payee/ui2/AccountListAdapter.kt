package app.payee.ui2

import android.view.View
import app.callback.TransactionClickHandler

/**
 * Clicks of the payee picker and the all-transactions list's row handler; kind tells the owner.
 * 0: the payee picker's add icon opens the new-payee sheet. 1: its back button closes the picker
 * as a back press does. 2: owner is the all-transactions screen that a tapped row opens for
 * editing.
 */
class AccountListAdapter(val owner: Any, val kind: Int) : View.OnClickListener, TransactionClickHandler {

    override val fragment: Any
        get() = owner

    override fun onClick(v: View?) {
        val picker = owner as PayeeListFragment
        when (kind) {
            0 -> AddPayeeFragment().show(picker.parentFragmentManager, "BottomSheetTransactionAddPayee")
            else -> picker.backPressedCallback.handleOnBackPressed()
        }
    }
}
