/*
 * Handles a tap on one entry of the budget filter popup. Each instance is bound to one filter
 * type. On click it tells the fragment an option was chosen, closes the popup, and then asks the
 * fragment to filter by the matching status string.
 */
package app.budget.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.pellemex.expensemanager.dashboard.fragment.FragmentBudget;

public final class BudgetFilterClickListener implements View.OnClickListener {
    public final int filterType;
    public final FragmentBudget budget;
    public final PopupWindow popupWindow;

    public BudgetFilterClickListener(FragmentBudget budget, PopupWindow popupWindow, int filterType) {
        this.filterType = filterType;
        this.budget = budget;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 maps to ALL, 1 to OPEN, and any other value to CLOSE. Every branch dismisses the
        // popup before calling filterBudgets.
        switch (filterType) {
            case 0:
                FragmentBudget budgetFragment = budget;
                budgetFragment.onFilterOptionSelected();
                popupWindow.dismiss();
                budgetFragment.filterBudgets("ALL");
                break;
            case 1:
                budgetFragment = budget;
                budgetFragment.onFilterOptionSelected();
                popupWindow.dismiss();
                budgetFragment.filterBudgets("OPEN");
                break;
            default:
                budgetFragment = budget;
                budgetFragment.onFilterOptionSelected();
                popupWindow.dismiss();
                budgetFragment.filterBudgets("CLOSE");
                break;
        }
    }
}
