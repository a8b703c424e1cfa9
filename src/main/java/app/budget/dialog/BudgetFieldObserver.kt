/*
 * Applies repository LiveData updates to the budget sheet: kind 0 stores a chosen period string,
 * and any other kind stores the selected account list, ignoring nulls. The stored values are read
 * later by BudgetClickHandler on continue.
 */
package app.budget.dialog

import android.view.View
import app.adapters.ClickListener
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.model.AccountListData

class BudgetFieldObserver(val fragment: BudgetDialogFragment, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val period = value as String?
                if (period != null) {
                    fragment.budgetPeriod = period
                    fragment.binding.txtBudgetPeriod.setText(period)
                    // Posting null clears the consumed period so a later observer registration
                    // does not apply it again; that null comes back here and is skipped by the
                    // check above.
                    fragment.repository.selectedBudgetPeriod.postValue(null)
                }
            }
            else -> {
                val accounts = value as List<AccountListData>?
                if (accounts != null) {
                    fragment.selectedAccounts = accounts
                    // Old chips are removed so each update rebuilds the group. For example, five
                    // accounts give two chips plus the show-all link, two give two chips with no
                    // link, and none shows the plain account field.
                    fragment.binding.chipGroupAccounts.removeAllViews()
                    if (accounts.isEmpty()) {
                        fragment.binding.txtBudgetAccount.visibility = View.VISIBLE
                        fragment.binding.layoutAccounts.visibility = View.GONE
                    } else {
                        // Only the first two accounts are shown as chips
                        accounts.take(2).forEach { account ->
                            val chip = fragment.createChip(account)
                            fragment.binding.chipGroupAccounts.addView(chip)
                        }
                        if (accounts.size > 2) {
                            fragment.binding.txtShowMore.visibility = View.VISIBLE
                            fragment.binding.txtShowMore.text = fragment.getString(R.string.show_all_accounts)
                            fragment.binding.txtShowMore.setOnClickListener(ClickListener(5, fragment, accounts))
                        } else {
                            fragment.binding.txtShowMore.visibility = View.GONE
                        }
                        fragment.binding.txtBudgetAccount.visibility = View.GONE
                        fragment.binding.layoutAccounts.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
