/*
 * Handles taps on the category reminder screen, and the action code picks the behaviour. Code 0
 * runs the fragment's back-pressed callback. Any other code turns each selected adapter position
 * into that category's id as text. It then sends those ids, with the fragment's labels list of
 * reminder type names, to the repository in one NotificationRequest.
 */
package app.notification.observers;

import kotlin.collections.CollectionsKt;

import android.view.View;

import app.reminder.adapter.ReminderListAdapter;

import com.pellemex.expensemanager.notification.fragment.FragmentCategoryReminderNotification;
import com.pellemex.expensemanager.notification.model.NotificationRequest;
import com.pellemex.expensemanager.settings.model.SettingCategory;

import java.util.ArrayList;

public final class CategoryReminderClickListener implements View.OnClickListener {
    public final int action;
    public final FragmentCategoryReminderNotification fragment;

    public CategoryReminderClickListener(FragmentCategoryReminderNotification fragmentCategoryReminderNotification, int i) {
        this.action = i;
        this.fragment = fragmentCategoryReminderNotification;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.backPressedCallback.handleOnBackPressed();
                return;
            default:
                {
                    FragmentCategoryReminderNotification fragmentCategoryReminderNotification = this.fragment;
                    ReminderListAdapter adapter = fragmentCategoryReminderNotification.adapter;
                    ArrayList<String> arrayList;
                    if (adapter != null) {
                        // selectedIds holds positions into items, not ids. Each position is looked
                        // up at save time, so a position past the end of items throws.
                        Iterable iterable = adapter.selectedIds;
                        arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (Number item : (Iterable<Number>) iterable) {
                            int size = item.intValue();
                            // String.valueOf converts the category id to text, because the
                            // request's id lists hold strings.
                            arrayList.add(String.valueOf(((SettingCategory) adapter.items.get(size)).get_id()));
                        }
                    } else {
                        // With no adapter the fifth slot is null rather than an empty list.
                        arrayList = null;
                    }
                    // Category ids fill the fifth slot. The first slot is the labels list that
                    // ReminderCheckListener edits with TXN_HEAD_CATEGORY_REMINDER.
                    NotificationRequest notificationData = new NotificationRequest(fragmentCategoryReminderNotification.labels, null, null, null, arrayList);
                    fragmentCategoryReminderNotification.getRepository().updateNotifications(notificationData);
                    return;
                }
        }
    }
}
