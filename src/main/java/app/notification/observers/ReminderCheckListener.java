/*
 * Handles switch changes for four screens through one listener type. The action code decides which
 * fragment class the stored reference is cast to, and a code that does not match the fragment
 * throws ClassCastException. Codes 0 to 2 serve the account, category and label reminder screens.
 * Checking shows reminderOptions and adds that screen's reminder type name once; unchecking hides
 * the options and removes the name. Any other code serves the security screen, which either opens
 * setup, resets the switch, or asks for the password.
 */
package app.notification.observers;

import app.base.AnalyticsViewBindingFragment;

import app.databinding.AccountReminderNotificationBinding;
import app.databinding.CategoryReminderNotificationBinding;
import app.databinding.LabelReminderNotificationBinding;
import app.databinding.SecurityBinding;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.pellemex.expensemanager.notification.fragment.FragmentAccountReminderNotification;
import com.pellemex.expensemanager.notification.fragment.FragmentCategoryReminderNotification;
import com.pellemex.expensemanager.notification.fragment.FragmentLabelReminderNotification;
import com.pellemex.expensemanager.settings.fragment.FragmentSecurity;
import com.pellemex.expensemanager.settings.ui.ActivityPassword;
import com.pellemex.expensemanager.settings.ui.ActivitySecurity;

public final class ReminderCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    /**
     * Typed as the shared base class so one listener fits all four screens; each case downcasts
     * it.
     */
    public final AnalyticsViewBindingFragment fragment;

    public ReminderCheckListener(AnalyticsViewBindingFragment analyticsViewBindingFragment, int i) {
        this.action = i;
        this.fragment = analyticsViewBindingFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AnalyticsViewBindingFragment analyticsViewBindingFragment = fragment;
        switch (this.action) {
            case 0:
                {
                    // The account screen keeps its reminder names in items, which
                    // AccountReminderClickListener later sends in the request's first slot.
                    FragmentAccountReminderNotification manager = (FragmentAccountReminderNotification) analyticsViewBindingFragment;

                    if (z) {
                        ((AccountReminderNotificationBinding) manager.requireBinding()).reminderOptions.setVisibility(View.VISIBLE);
                        // The guarded add keeps the name in the list only once, even when the
                        // checked event repeats.
                        if (!manager.items.contains("TXN_ACCOUNT_REMINDER")) {
                            manager.items.add("TXN_ACCOUNT_REMINDER");
                        }
                    } else {
                        ((AccountReminderNotificationBinding) manager.requireBinding()).reminderOptions.setVisibility(View.GONE);
                        manager.items.remove("TXN_ACCOUNT_REMINDER");
                    }
                    return;
                }
            case 1:
                {
                    FragmentCategoryReminderNotification fragmentCategoryReminderNotification = (FragmentCategoryReminderNotification) analyticsViewBindingFragment;

                    if (z) {
                        ((CategoryReminderNotificationBinding) fragmentCategoryReminderNotification.requireBinding()).reminderOptions.setVisibility(View.VISIBLE);
                        if (!fragmentCategoryReminderNotification.labels.contains("TXN_HEAD_CATEGORY_REMINDER")) {
                            fragmentCategoryReminderNotification.labels.add("TXN_HEAD_CATEGORY_REMINDER");
                        }
                    } else {
                        // Here the name is removed before the view is hidden, which is the reverse
                        // of the other screens, but the end state is the same.
                        fragmentCategoryReminderNotification.labels.remove("TXN_HEAD_CATEGORY_REMINDER");
                        ((CategoryReminderNotificationBinding) fragmentCategoryReminderNotification.requireBinding()).reminderOptions.setVisibility(View.GONE);
                    }
                    return;
                }
            case 2:
                {
                    // The label screen's list is also called labels, and its type name is
                    // TXN_LABEL_REMINDER.
                    FragmentLabelReminderNotification fragmentLabelReminderNotification = (FragmentLabelReminderNotification) analyticsViewBindingFragment;

                    if (z) {
                        ((LabelReminderNotificationBinding) fragmentLabelReminderNotification.requireBinding()).reminderOptions.setVisibility(View.VISIBLE);
                        if (!fragmentLabelReminderNotification.labels.contains("TXN_LABEL_REMINDER")) {
                            fragmentLabelReminderNotification.labels.add("TXN_LABEL_REMINDER");
                        }
                    } else {
                        ((LabelReminderNotificationBinding) fragmentLabelReminderNotification.requireBinding()).reminderOptions.setVisibility(View.GONE);
                        fragmentLabelReminderNotification.labels.remove("TXN_LABEL_REMINDER");
                    }
                    return;
                }
            default:
                {
                    // Default covers code 3 and every other unlisted value, all treated as the
                    // security screen.
                    FragmentSecurity fragmentSecurity = (FragmentSecurity) analyticsViewBindingFragment;
                    // Checking only starts ActivitySecurity. Unchecking with an empty stored
                    // password forces the switch off and hides pinSettingsLayout with no prompt. A
                    // null password would throw NullPointerException on length().
                    if (z) {
                        fragmentSecurity.startActivity(new Intent(fragmentSecurity.requireContext(), ActivitySecurity.class));
                    } else if (fragmentSecurity.getPreferences().getPassword().length() == 0) {
                        ((SecurityBinding) fragmentSecurity.requireBinding()).pinSwitch.setChecked(false);
                        ((SecurityBinding) fragmentSecurity.requireBinding()).pinSettingsLayout.setVisibility(View.GONE);
                    } else {
                        // A password is set: ask for it before turning protection off
                        Intent activityPassword = new Intent(fragmentSecurity.requireContext(), ActivityPassword.class);
                        // ActivityPassword is started through permissionLauncher with pinOff set
                        // to true, so its result arrives in that launcher's callback rather than
                        // here.
                        activityPassword.putExtra("pinOff", true);
                        fragmentSecurity.permissionLauncher.launch(activityPassword);
                    }
                    return;
                }
        }
    }
}
