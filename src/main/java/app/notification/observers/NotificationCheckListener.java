/*
 * Keeps the notification screen's pendingItems list in step with three switches. Action 0 controls
 * the budget reminder name, action 1 the recurring bill reminder, and every other code the
 * transaction threshold reminder. Checking a switch adds the name only when it is absent, and
 * unchecking removes it. The list is what NotificationClickListener's save action sends as the
 * request's first slot.
 */
package app.notification.observers;

import android.widget.CompoundButton;

import com.pellemex.expensemanager.notification.fragment.FragmentNotification;

import java.util.List;

public final class NotificationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final FragmentNotification fragment;

    public NotificationCheckListener(FragmentNotification fragmentNotification, int i) {
        this.action = i;
        this.fragment = fragmentNotification;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        String str;
        int i = this.action;
        FragmentNotification fragmentNotification = this.fragment;
        switch (i) {

            case 0:
                str = "BUDGET_REMINDER";
                if (z) {

                    List pendingItems = fragmentNotification.pendingItems;
                    // The contains check stops repeated checked events from adding a second copy,
                    // so each name appears at most once.
                    if (!pendingItems.contains(str)) {
                        fragmentNotification.pendingItems.add(str);
                    }
                } else {
                    // remove on a name that is not present leaves the list unchanged, so
                    // unchecking twice does nothing more.
                    fragmentNotification.pendingItems.remove(str);
                }
                return;
            case 1:
                str = "RECURRING_BILL_REMINDER";
                if (z) {

                    if (!fragmentNotification.pendingItems.contains(str)) {
                        fragmentNotification.pendingItems.add(str);
                    }
                } else {
                    fragmentNotification.pendingItems.remove(str);
                }
                return;
            default:
                // Default covers action 2 and any other unlisted code.
                str = "TXN_THRESHOLD_EXCEED_REMINDER";
                if (z) {

                    if (!fragmentNotification.pendingItems.contains(str)) {
                        fragmentNotification.pendingItems.add(str);
                    }
                } else {
                    fragmentNotification.pendingItems.remove(str);
                }
        }
    }
}
