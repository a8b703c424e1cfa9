/*
 * Holds one BudgetSetUpFragment reference and has no behaviour of its own.
 */
package app.budget.ui2;

public final class FragmentHolder {
    public final BudgetSetUpFragment fragment;
    public FragmentHolder(BudgetSetUpFragment fragment) {
        this.fragment = fragment;
    }
}
