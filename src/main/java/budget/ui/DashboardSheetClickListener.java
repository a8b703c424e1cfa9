/*
 * Handles the buttons of the account picker sheet in SelectBudgetAccountsDialog: close it, open a
 * form to create an account, or apply the checked accounts to the repository's selectedAccounts.
 * The dialog's adapter holds which accounts are checked, and apply reads it to decide whether the
 * sheet may close.
 */
package budget.ui;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.account.ui.AccountFormFragment;
import app.adapter.ExpenseListAdapter;

public final class DashboardSheetClickListener implements View.OnClickListener {
    public final int action; // 0 = dismiss, 1 = create an account, other = apply the selected accounts
    public final SelectBudgetAccountsDialog fragment;

    public DashboardSheetClickListener(SelectBudgetAccountsDialog accountSelectFragment, int i) {
        this.action = i;
        this.fragment = accountSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.dismissDialog();
                return;
            case 1:
                SelectBudgetAccountsDialog fragment = this.fragment;
                // Before the create form opens, the draft name, type and currency are posted as
                // null, the fragment's preference store is cleared and every account is unchecked,
                // so the picker holds no selection afterwards.
                fragment.getRepository().accountDraftName.postValue(null);
                fragment.getRepository().accountDraftType.postValue(null);
                fragment.getRepository().accountDraftCurrency.postValue(null);
                fragment.getPreferenceStore().clear();
                ExpenseListAdapter expenseListAdapter2 = fragment.adapter;
                if (expenseListAdapter2 != null) {
                    expenseListAdapter2.deselectAll();
                }
                // The form is shown on the child fragment manager, so it is attached to this
                // dialog.
                new AccountFormFragment().show(fragment.getChildFragmentManager(), "BottomSheetTransactionCreateAccount");
                return;
            default:
                SelectBudgetAccountsDialog fragment2 = this.fragment;
                ExpenseListAdapter expenseListAdapter3 = fragment2.adapter;
                // With an adapter and no checked account, the error is shown and the sheet stays
                // open. The result is cast to ArrayList, so getCheckedAccounts must return one.
                // With a null adapter, null is posted and the sheet still closes.
                if (expenseListAdapter3 != null && ((ArrayList) expenseListAdapter3.getCheckedAccounts()).isEmpty()) {
                    fragment2.showErrorOnce("Please select at least one account");
                    return;
                } else {
                    MutableLiveData selectedAccounts = fragment2.getRepository().selectedAccounts;
                    ExpenseListAdapter expenseListAdapter = fragment2.adapter;
                    selectedAccounts.postValue(expenseListAdapter != null ? expenseListAdapter.getCheckedAccounts() : null);
                    fragment2.dismissDialog();
                    return;
                }
        }
    }
}
