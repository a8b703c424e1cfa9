/*
 * Links a select-all checkbox to the account list of SelectBudgetAccountsDialog: checking the box
 * selects every account in the dialog's adapter, and unchecking it clears them all. Both action
 * codes run identical code.
 */
package budget.ui;

import android.widget.CompoundButton;

import app.adapter.ExpenseListAdapter;

public final class DashboardCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int action; // every case selects or clears all accounts
    public final SelectBudgetAccountsDialog fragment;

    public DashboardCheckedChangeListener(SelectBudgetAccountsDialog accountSelectFragment, int i) {
        this.action = i;
        this.fragment = accountSelectFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.action) {
            case 0:
                SelectBudgetAccountsDialog accountSelectFragment = this.fragment;
                // z is the new checked state. Android also calls this listener when setChecked
                // changes the box from code, so an uncheck made in code clears the whole selection
                // as well.
                if (z) {
                    ExpenseListAdapter expenseListAdapter = accountSelectFragment.adapter;
                    // The adapter field is read on each call. While it is null, a change affects
                    // only the checkbox and nothing in the list.
                    if (expenseListAdapter != null) {
                        expenseListAdapter.selectAll();
                        return;
                    }
                    return;
                }
                ExpenseListAdapter expenseListAdapter2 = accountSelectFragment.adapter;
                if (expenseListAdapter2 != null) {
                    expenseListAdapter2.deselectAll();
                    return;
                }
                return;
            default:
                SelectBudgetAccountsDialog accountSelectFragment2 = this.fragment;
                if (z) {
                    ExpenseListAdapter expenseListAdapter3 = accountSelectFragment2.adapter;
                    if (expenseListAdapter3 != null) {
                        expenseListAdapter3.selectAll();
                        return;
                    }
                    return;
                }
                ExpenseListAdapter expenseListAdapter4 = accountSelectFragment2.adapter;
                if (expenseListAdapter4 != null) {
                    expenseListAdapter4.deselectAll();
                    return;
                }
                return;
        }
    }
}
