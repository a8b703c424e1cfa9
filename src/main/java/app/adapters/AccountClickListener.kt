package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ExpenseListAdapter
import com.pellemex.expensemanager.settings.model.AccountListData

/**
 * Tap on an account row of ExpenseListAdapter (type 12, kind 0): the row's account goes to the
 * list's item callback. permissions are the saved account permissions read at bind time.
 */
class AccountClickListener(
    val kind: Int,
    val permissions: List<Any?>,
    val holder: RecyclerView.ViewHolder,
    val account: AccountListData,
    val adapter: ExpenseListAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (adapter.payload as (Any?) -> Any?).invoke(account)
    }
}
