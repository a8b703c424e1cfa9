/*
 * Handles the widget tools screen. Action 0 passes the click to the fragment's dashboard back
 * handler, and each other code names one widget for the fragment's toggleWidgetVisibility.
 */
package app.settings.handlers;

import android.view.View;

import com.pellemex.expensemanager.settings.fragment.FragmentToolsWidget;

public final class WidgetClickListener implements View.OnClickListener {
    public final int action; // 0 = back, every other case toggles one widget
    public final FragmentToolsWidget fragment;

    public WidgetClickListener(FragmentToolsWidget fragmentToolsWidget, int i) {
        this.action = i;
        this.fragment = fragmentToolsWidget;
    }

    @Override
    public final void onClick(View view) {
        // Each branch passes a fixed widget name. Action 6 and every unlisted code fall to the
        // default branch and toggle Budget.
        switch (this.action) {
            case 0:
                this.fragment.getDashboardObserver().handleOnBackPressed();
                return;
            case 1:
                this.fragment.toggleWidgetVisibility("All Transactions");
                return;
            case 2:
                this.fragment.toggleWidgetVisibility("Balance Trend");
                return;
            case 3:
                this.fragment.toggleWidgetVisibility("Balance");
                return;
            case 4:
                this.fragment.toggleWidgetVisibility("Top Expenses");
                return;
            case 5:
                this.fragment.toggleWidgetVisibility("Planned Payments");
                return;
            default:
                this.fragment.toggleWidgetVisibility("Budget");
                return;
        }
    }
}
