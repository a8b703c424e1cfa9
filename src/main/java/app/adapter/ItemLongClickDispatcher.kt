package app.adapter

import android.view.View
import app.adapters.SettingsListAdapter
import com.pellemex.expensemanager.dashboard.model.Transaction

/**
 * Long click on a transaction row: hands the row's transaction to its list's long-click handler.
 * Kind 0 is TransactionAdapter's standard mode (TransactionCallback kind 1), kind 2 its specialized
 * mode (the handler its screen set), kind 1 SettingsListAdapter's transaction mode (its callback).
 */
class ItemLongClickDispatcher(val adapter: Any, val transaction: Transaction, val kind: Int) :
    View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val handler = when (kind) {
            1 -> (adapter as SettingsListAdapter).callback
            else -> (adapter as TransactionAdapter).onItemLongClick
        }
        (handler as ((Transaction) -> Unit)?)?.invoke(transaction)
        return true
    }
}
