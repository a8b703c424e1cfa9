package app.adapter

import android.view.View
import com.pellemex.expensemanager.dashboard.model.Transaction

/**
 * Long click on a TransactionAdapter row: hands the row's transaction to the adapter's
 * long-click handler. Kind 0 is the standard mode (TransactionCallback kind 1), kind 2 the
 * specialized mode (the handler its screen set); both run the same way.
 */
class ItemLongClickDispatcher(val adapter: TransactionAdapter, val transaction: Transaction, val kind: Int) :
    View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        (adapter.onItemLongClick as ((Transaction) -> Unit)?)?.invoke(transaction)
        return true
    }
}
