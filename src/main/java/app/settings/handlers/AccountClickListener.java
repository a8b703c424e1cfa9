package app.settings.handlers;

import android.os.Bundle;
import android.view.View;

import com.pellemex.expensemanager.R;
import com.pellemex.expensemanager.settings.fragment.FragmentSettingAccount;

import androidx.core.os.BundleKt;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Pair;

public final class AccountClickListener implements View.OnClickListener {
    public final int action; // 0=Back, 1=Create account
    public final FragmentSettingAccount fragment;

    public AccountClickListener(FragmentSettingAccount fragmentSettingAccount, int i) {
        this.action = i;
        this.fragment = fragmentSettingAccount;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.getBackPressedCallback().handleOnBackPressed();
                return;
            default:
                // accountType is read from the fragment at click time, not when the listener is
                // built. Whatever it holds then is passed on under "accountType".
                // As the dashboard's add does: the account last opened for editing is not the new one.
                this.fragment.getPreferenceStore().getPreferences().edit().remove("accountListData").commit();
                Bundle bundleOf = BundleKt.bundleOf(new Pair("accountType", this.fragment.getAccountType()));
                NavHostFragment.findNavController(this.fragment).navigate(R.id.create_account_settings_action, bundleOf, null);
                return;
        }
    }
}
