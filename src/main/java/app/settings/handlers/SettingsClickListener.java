/*
 * Maps each settings entry to its click. Action 0 hands the click to the fragment's back handler,
 * action 7 defers to the fragment's handleSettingClick, and each other code opens a settings
 * destination through the fragment's NavController. None of the navigations pass NavOptions, and
 * only two of them carry arguments.
 */
package app.settings.handlers;

import android.os.Bundle;
import android.view.View;

import com.pellemex.expensemanager.R;
import com.pellemex.expensemanager.settings.fragment.FragmentSettings;

import androidx.core.os.BundleKt;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Pair;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action; // selects the settings entry that was clicked
    public final FragmentSettings fragment;

    public SettingsClickListener(FragmentSettings fragmentSettings, int i) {
        this.action = i;
        this.fragment = fragmentSettings;
    }

    @Override
    public final void onClick(View view) {
        // Action 12 and any code outside 0 to 11 reach the default branch, which opens the privacy
        // destination.
        switch (this.action) {
            case 0:
                this.fragment.getObserver().handleOnBackPressed();
                return;
            case 1:
                // findNavController walks up from the fragment to its NavHostFragment and throws
                // if it finds none.
                NavHostFragment.findNavController(this.fragment).navigate(R.id.setting_category, null, null);
                return;
            case 2:
                NavHostFragment.findNavController(this.fragment).navigate(R.id.setting_group, null, null);
                return;
            case 3:
                // The create-category destination receives payeeType set to CreatedPayeeSetting.
                Bundle bundleOf = BundleKt.bundleOf(new Pair("payeeType", "CreatedPayeeSetting"));
                NavHostFragment.findNavController(this.fragment).navigate(R.id.create_category_settings_action, bundleOf, null);
                return;
            case 4:
                NavHostFragment.findNavController(this.fragment).navigate(R.id.setting_dashboard, null, null);
                return;
            case 5:
                NavHostFragment.findNavController(this.fragment).navigate(R.id.currency_setting, null, null);
                return;
            case 6:
                NavHostFragment.findNavController(this.fragment).navigate(R.id.setting_backup, null, null);
                return;
            case 7:
                // Unlike the other entries, this one has no fixed destination here, and the
                // fragment decides what happens.
                this.fragment.handleSettingClick();
                return;
            case 8:
                NavHostFragment.findNavController(this.fragment).navigate(R.id.setting_report, null, null);
                return;
            case 9:
                // The account settings destination receives accountType set to SettingAccount.
                Bundle bundleOf2 = BundleKt.bundleOf(new Pair("accountType", "SettingAccount"));
                NavHostFragment.findNavController(this.fragment).navigate(R.id.setting_account, bundleOf2, null);
                return;
            case 10:
                NavHostFragment.findNavController(this.fragment).navigate(R.id.setting_border, null, null);
                return;
            case 11:
                NavHostFragment.findNavController(this.fragment).navigate(R.id.setting_labels, null, null);
                return;
            default:
                NavHostFragment.findNavController(this.fragment).navigate(R.id.setting_privacy, null, null);
                return;
        }
    }
}
