package app.budget.ui

import android.widget.CompoundButton
import app.adapter.ExpenseListAdapter
import com.pellemex.expensemanager.settings.model.AccountListData

/**
 * Check box of an account row in ExpenseListAdapter's account selection (type 14): the account's
 * isChecked follows the box, and the list's callback is told whether every account is now
 * checked, so the screen's select-all box follows.
 */
class AccountCheckedListener(
    val holder: BudgetItemViewHolder,
    val account: AccountListData,
    val adapter: ExpenseListAdapter
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        account.isChecked = isChecked
        val allChecked = (adapter.state as List<*>).all { (it as AccountListData).isChecked }
        (adapter.payload as (Boolean) -> Unit).invoke(allChecked)
    }
}
