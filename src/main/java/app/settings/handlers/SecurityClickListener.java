/*
 * Handles the security screen's back button and its change-PIN action, which opens
 * ActivitySecurity with the change_pin extra set to true.
 */
package app.settings.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pellemex.expensemanager.settings.fragment.FragmentSecurity;
import com.pellemex.expensemanager.settings.ui.ActivitySecurity;

public final class SecurityClickListener implements View.OnClickListener {
    public final int action; // 0=Back, 1=Change PIN
    public final FragmentSecurity fragment;

    public SecurityClickListener(FragmentSecurity fragmentSecurity, int i) {
        this.action = i;
        this.fragment = fragmentSecurity;
    }

    @Override
    public final void onClick(View view) {
        // Any action other than 0 opens the PIN change. requireContext throws
        // IllegalStateException if the fragment is not attached.
        switch (this.action) {
            case 0:
                this.fragment.getBackCallback().handleOnBackPressed();
                return;
            default:
                FragmentSecurity fragment = this.fragment;
                Context requireContext = fragment.requireContext();
                fragment.startActivity(new Intent(requireContext, (Class<?>) ActivitySecurity.class).putExtra("change_pin", true));
                return;
        }
    }
}
