/*
 * Applies repository LiveData updates to BudgetFormFragment: type 0 handles a chosen period
 * string, any other type handles a chosen account list, and both ignore null values. The period is
 * consumed once by resetting its LiveData, while the account list rebuilds the chip row each time
 * it arrives.
 */
package budget.ui

import android.view.View
import app.adapters.ClickListener
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.model.AccountListData

class BudgetFormObserver(
    private val fragment: BudgetFormFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val selectedPeriod = value as String?
                selectedPeriod?.let {
                    fragment.period = it
                    fragment.binding!!.periodText.setText(it)
                    // Clearing the value makes this observer fire again with null, which the let
                    // skips, and keeps an observer attached later from applying the old period
                    // again.
                    fragment.repository.selectedPeriod.setValue(null)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val selectedAccounts = value as List<AccountListData>?
                selectedAccounts?.let { accountList ->
                    fragment.accounts = accountList
                    // The old chips are removed first, so a new list never piles on top of the
                    // previous one.
                    fragment.binding!!.accountChipGroup.removeAllViews()

                    if (accountList.isEmpty()) {
                        fragment.binding!!.accountText.visibility = View.VISIBLE
                        fragment.binding!!.accountsLayout.visibility = View.GONE
                        // Because let is inline, this returns from invoke; with no accounts, the
                        // prompt text shows again and the chip area is hidden.
                        return
                    }
                    // Only the first two accounts are shown as chips
                    accountList.take(2).forEach {
                        val chip = fragment.createAccountChip(it)
                        fragment.binding!!.accountChipGroup.addView(chip)
                    }
                    // For example, five accounts give two chips plus a visible moreText whose
                    // listener receives the full list of five.
                    if (accountList.size > 2) {
                        fragment.binding!!.moreText.visibility = View.VISIBLE
                        fragment.binding!!.moreText.text = fragment.getString(R.string.more_accounts)
                        fragment.binding!!.moreText.setOnClickListener(
                            ClickListener(3, fragment, accountList)
                        )
                    } else {
                        fragment.binding!!.moreText.visibility = View.GONE
                    }
                    fragment.binding!!.accountText.visibility = View.GONE
                    fragment.binding!!.accountsLayout.visibility = View.VISIBLE
                }
            }
        }
    }
}
