/*
 * Serves as one click listener for several screens. The action code tells which type target holds
 * and what to do with it, in most cases closing a dialog or handing the click to a back callback.
 * Because target is stored as Object and cast in each branch, it must match the code it was built
 * with, or the click fails with ClassCastException.
 */
package budget.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.pellemex.expensemanager.R;
import com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard;
import com.pellemex.expensemanager.settings.fragment.AccountTypeFragment;
import com.pellemex.expensemanager.settings.fragment.FragmentSettingDashboard;
import com.pellemex.expensemanager.settings.ui.ActivityNewPin;
import com.pellemex.expensemanager.settings.ui.ActivityPassword;
import com.pellemex.expensemanager.settings.ui.ActivitySecurity;

import app.dashboard.adapter2.DashboardAccountAdapter;
import app.budget.dialog.BudgetSetUpDialog;
import app.currency.CurrencyListDialogFragment;
import app.login.ui.ForgotPasswordFragment;

import androidx.navigation.fragment.NavHostFragment;

import androidx.core.os.BundleKt;

import kotlin.Pair;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action; // selects the target's type and what a click on it does
    public final Object target;

    public MultiActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0, 1 and 8 dismiss a dialog. Codes 2, 4, 6 and 7 call the target's back callback.
        // Code 3 navigates up from the settings dashboard, and code 5 shows the forgot-password
        // sheet over ActivityPassword.
        switch (this.action) {
            case 0:
                ((BudgetPeriodDialog) this.target).dismissDialog();
                return;
            case 1:
                ((BudgetListFragment) this.target).dismissDialog();
                return;
            case 2:
                ((AccountTypeFragment) this.target).backCallback.handle();
                return;
            case 3:
                NavHostFragment.findNavController((FragmentSettingDashboard) this.target).navigateUp();
                return;
            case 4:
                ((ActivityNewPin) this.target).backCallback.handle();
                return;
            case 5:
                // The sheet goes on the activity's support fragment manager under the tag
                // BottomSheetForgotPin.
                new ForgotPasswordFragment().show(((ActivityPassword) this.target).getSupportFragmentManager(), "BottomSheetForgotPin");
                return;
            case 6:
                ((ActivitySecurity) this.target).backCallback.handle();
                return;
            case 7:
                ((BudgetSetUpDialog) this.target).backPressedCallback.handle();
                return;
            case 8:
                ((CurrencyListDialogFragment) this.target).dismissDialog();
                return;
            // Code 9 and any other unlisted code treat the target as a DashboardAccountAdapter and
            // act on its fragment.
            default:
                DashboardAccountAdapter dashboardAccountAdapter = (DashboardAccountAdapter) this.target;
                FragmentDashboard fragmentDashboard = dashboardAccountAdapter.fragment;
                // Accounts are refreshed and the stored accountListData is removed before leaving.
                // commit writes synchronously, so the entry is gone before navigate runs.
                fragmentDashboard.refreshAccounts();
                SharedPreferences.Editor edit = fragmentDashboard.getPreferenceStore().getPreferences().edit();
                edit.remove("accountListData");
                edit.commit();
                // The create-accounts destination receives accountType set to DashboardAddAccount.
                Bundle bundleOf = BundleKt.bundleOf(new Pair("accountType", "DashboardAddAccount"));
                NavHostFragment.findNavController(fragmentDashboard).navigate(R.id.global_to_create_accounts, bundleOf, null);
                return;
        }
    }
}
