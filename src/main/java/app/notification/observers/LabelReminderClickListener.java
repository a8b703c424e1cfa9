/*
 * Handles taps on the label reminder screen, and the action code picks the behaviour. Code 0 runs
 * the back-pressed callback. Any other code maps each selected adapter position to the label id
 * stored there. It then sends those ids with the fragment's labels list to the repository as one
 * NotificationRequest.
 */
package app.notification.observers;

import kotlin.collections.CollectionsKt;

import android.view.View;

import app.reminder.adapter.ReminderListAdapter;

import com.pellemex.expensemanager.notification.fragment.FragmentLabelReminderNotification;
import com.pellemex.expensemanager.notification.model.NotificationRequest;
import com.pellemex.expensemanager.settings.model.LabelItem;

import java.util.ArrayList;

public final class LabelReminderClickListener implements View.OnClickListener {
    public final int action;
    public final FragmentLabelReminderNotification fragment;

    public LabelReminderClickListener(FragmentLabelReminderNotification fragmentLabelReminderNotification, int i) {
        this.action = i;
        this.fragment = fragmentLabelReminderNotification;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.backPressedCallback.handleOnBackPressed();
                return;
            default:
                {
                    FragmentLabelReminderNotification fragmentLabelReminderNotification = this.fragment;
                    ReminderListAdapter adapter = fragmentLabelReminderNotification.adapter;
                    ArrayList<String> arrayList;
                    if (adapter != null) {
                        // Each entry is a position into items. A position beyond the list throws
                        // IndexOutOfBoundsException.
                        Iterable iterable = adapter.selectedIds;
                        arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (Number item : (Iterable<Number>) iterable) {
                            int size = item.intValue();
                            // Label ids are already strings, so unlike the category listener no
                            // conversion is done.
                            arrayList.add(((LabelItem) adapter.items.get(size)).get_id());
                        }
                    } else {
                        // No adapter yields a null fourth slot instead of an empty list.
                        arrayList = null;
                    }
                    // Label ids go in the fourth slot; the first slot is the list that
                    // ReminderCheckListener fills with TXN_LABEL_REMINDER.
                    NotificationRequest notificationData = new NotificationRequest(fragmentLabelReminderNotification.labels, null, null, arrayList, null);
                    fragmentLabelReminderNotification.getRepository().updateNotifications(notificationData);
                    return;
                }
        }
    }
}
