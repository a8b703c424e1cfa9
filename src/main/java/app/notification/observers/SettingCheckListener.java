/*
 * Reacts to switch changes for three kinds of target held as a plain Object, and the action code
 * chooses the cast. Code 0 drives the notification screen's system permission. Checking requests
 * POST_NOTIFICATIONS when hasNotificationPermission is false, and unchecking opens the app's
 * notification settings page. Codes 1 and 2 copy the checked state into a SettingCategory or a
 * SettingCategoryList. Any other code ignores the change.
 */
package app.notification.observers;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.CompoundButton;

import com.pellemex.expensemanager.notification.fragment.FragmentNotification;
import com.pellemex.expensemanager.settings.model.SettingCategory;
import com.pellemex.expensemanager.settings.model.SettingCategoryList;

public final class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final Object target;

    public SettingCheckListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.action;
        Object settingCategory = target;
        switch (i) {

            case 0:
                {
                    FragmentNotification selected = (FragmentNotification) settingCategory;

                    if (z) {
                        // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older
                        // devices checking does nothing here.
                        if (!selected.hasNotificationPermission() && Build.VERSION.SDK_INT >= 33) {
                            selected.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        }
                    } else {
                        // The app notification settings action and its package extra need API 26,
                        // so below that unchecking launches nothing.
                        if (Build.VERSION.SDK_INT >= 26) {
                            Intent intent2 = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                            Context context2 = selected.getActivity();
                            // getActivity is null while the fragment is detached, and then the
                            // package extra is put as null.
                            String packageName = context2 != null ? context2.getPackageName() : null;
                            intent2.putExtra("android.provider.extra.APP_PACKAGE", packageName);
                            // The intent is launched via settingsLauncher, so the fragment's
                            // callback runs when the user returns from system settings.
                            selected.settingsLauncher.launch(intent2);
                        }
                    }
                    return;
                }
            case 1:
                ((SettingCategory) settingCategory).setSelected(z);
                return;
            case 2:
                {
                    SettingCategoryList settingCategoryList = (SettingCategoryList) settingCategory;
                    settingCategoryList.setSelected(z);
                    return;
                }
            // Unknown codes ignore the change.
            default:
                {
                    return;
                }
        }
    }
}
