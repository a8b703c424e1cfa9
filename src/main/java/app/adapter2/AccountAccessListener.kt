package app.adapter2

import android.view.View
import android.widget.AdapterView
import app.adapter.ExpenseListAdapter
import app.adapter.MultiViewAdapter
import com.pellemex.expensemanager.quaviRia.model.AddMemberAccount
import com.pellemex.expensemanager.settings.model.AccountListData

/**
 * Access spinner of a member row: the picked label is stored under the account's _id. Kind 0 is
 * MultiViewAdapter type 1 (labels kept in its selection map), kind 1 is ExpenseListAdapter type 4
 * (labels kept in its state map).
 */
class AccountAccessListener(val owner: Any, val item: Any, val kind: Int) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val label = parent?.getItemAtPosition(position) as String
        when (kind) {
            0 -> ((owner as MultiViewAdapter).selection as MutableMap<String, String>)[(item as AccountListData)._id] = label
            else -> ((owner as ExpenseListAdapter).state as MutableMap<Any, Any>)[(item as AddMemberAccount)._id] = label
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
