/*
 * One click listener class serves several buttons of the budget detail fragment, chosen by type.
 * Type 0 sets the repository's addBudgetClick value to TRUE, type 1 deletes the previous budget,
 * and any other type deletes the next one.
 */
package app.budget.ui2;

import android.view.View;

public final class BudgetNavClickListener implements View.OnClickListener {

    public final int type;

    public final BudgetDetailFragment fragment;

    public BudgetNavClickListener(BudgetDetailFragment budgetDetailFragment, int i3) {
        this.type = i3;
        this.fragment = budgetDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.getRepository().addBudgetClick.setValue(Boolean.TRUE);
                break;
            case 1:
                BudgetDetailFragment budgetDetailFragment = this.fragment;
                // Deletes only when the fragment has a budget and that budget reports a previous
                // one. The call repeats the lookup, so deleteItem is never given null.
                if ((budgetDetailFragment.budget != null ? budgetDetailFragment.budget.getPrevBudget() : null) != null) {
                    budgetDetailFragment.getRepository().deleteItem(budgetDetailFragment.budget != null ? budgetDetailFragment.budget.getPrevBudget() : null);
                }
                break;
            // Any type other than 0 or 1, such as 2, ends up here and works on the next budget
            // instead.
            default:
                BudgetDetailFragment budgetDetailFragment2 = this.fragment;
                if ((budgetDetailFragment2.budget != null ? budgetDetailFragment2.budget.getNextBudget() : null) != null) {
                    budgetDetailFragment2.getRepository().deleteItem(budgetDetailFragment2.budget != null ? budgetDetailFragment2.budget.getNextBudget() : null);
                }
                break;
        }
    }
}
