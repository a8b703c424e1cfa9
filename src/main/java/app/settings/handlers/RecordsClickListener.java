/*
 * Routes clicks on an account's balance-records screen: go back, open the filter screen for this
 * account type, start a transfer between accounts, or add a record. The navigation arguments are
 * read from the fragment at click time, so they match the account the fragment holds at that
 * moment.
 */
package app.settings.handlers;

import android.os.Bundle;
import android.view.View;

import com.pellemex.expensemanager.R;
import com.pellemex.expensemanager.settings.fragment.FragmentAccountBalanceRecords;

import androidx.core.os.BundleKt;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Pair;

public final class RecordsClickListener implements View.OnClickListener {
    public final int action; // 0=Back, 1=filter, 2=transfer, other=Add record
    public final FragmentAccountBalanceRecords fragment;

    public RecordsClickListener(FragmentAccountBalanceRecords fragmentAccountBalanceRecords, int i) {
        this.action = i;
        this.fragment = fragmentAccountBalanceRecords;
    }

    @Override
    public final void onClick(View view) {
        // Codes other than 0 to 2 fall to the default branch and add a record.
        switch (this.action) {
            case 0:
                this.fragment.getBackPressCallback().handleOnBackPressed();
                return;
            case 1:
                Bundle bundleOf = BundleKt.bundleOf(new Pair("accountType", this.fragment.getAccountType()));
                NavHostFragment.findNavController(this.fragment).navigate(R.id.account_balance_records_to_setting_filter_action, bundleOf, null);
                return;
            case 2:
                FragmentAccountBalanceRecords fragment = this.fragment;
                // Before the transfer screen opens, the sort, selection, account, labels and
                // category in the repository are posted as null, and the stored filter, selection
                // and sort preferences are cleared. postValue queues each null for the main
                // thread, so observers see them after this handler returns.
                fragment.getRepository().sortLiveData.postValue(null);
                fragment.getRepository().selectionLiveData.postValue(null);
                fragment.getRepository().selectedAccount.postValue(null);
                fragment.getRepository().selectedLabels.postValue(null);
                fragment.getRepository().selectedCategory.postValue(null);
                fragment.getPreferenceStore().clearStoredFilters();
                fragment.getPreferenceStore().clearStoredSelection();
                fragment.getPreferenceStore().clearStoredSort();
                Bundle bundleOf2 = BundleKt.bundleOf(new Pair("showSelectedAccount", Boolean.TRUE));
                NavHostFragment.findNavController(fragment).navigate(R.id.move_funds_action, bundleOf2, null);
                return;
            default:
                // The record screen receives the account type under filterAccountView and the
                // account's id under accountId.
                Bundle bundleOf3 = BundleKt.bundleOf(new Pair("filterAccountView", this.fragment.getAccountType()), new Pair("accountId", this.fragment.getAccountId()));
                NavHostFragment.findNavController(this.fragment).navigate(R.id.add_record_account, bundleOf3, null);
                return;
        }
    }
}
