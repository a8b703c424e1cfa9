/*
 * Handles taps on the account reminder screen, and the action code given at construction picks the
 * behaviour. Code 0 hands off to the fragment's back-pressed callback. Any other code reads the
 * selected adapter positions, turns each one into the account id at that position, and sends those
 * ids with the fragment's items list to the repository as one NotificationRequest. The items list
 * is kept by ReminderCheckListener, which adds or removes the account reminder type name.
 */
package app.notification.observers;

import kotlin.collections.CollectionsKt;

import android.view.View;

import app.adapter2.MultiTypeAdapter;

import com.pellemex.expensemanager.notification.fragment.FragmentAccountReminderNotification;
import com.pellemex.expensemanager.notification.model.NotificationRequest;
import com.pellemex.expensemanager.settings.model.AccountListData;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class AccountReminderClickListener implements View.OnClickListener {
    public final int action;
    public final FragmentAccountReminderNotification fragment;

    public AccountReminderClickListener(FragmentAccountReminderNotification fragmentAccountReminderNotification, int i) {
        this.action = i;
        this.fragment = fragmentAccountReminderNotification;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.backPressedCallback.handleOnBackPressed();
                return;
            default:
                {
                    FragmentAccountReminderNotification fragmentAccountReminderNotification = this.fragment;
                    MultiTypeAdapter multiTypeAdapter = fragmentAccountReminderNotification.adapter;
                    ArrayList<String> arrayList;
                    if (multiTypeAdapter != null) {
                        // The adapter's listener field is cast to a LinkedHashSet of positions, so
                        // ids come out in insertion order. A position past the end of items throws
                        // IndexOutOfBoundsException.
                        Iterable iterable = (LinkedHashSet) multiTypeAdapter.listener;
                        // collectionSizeOrDefault gives the set's own size because a set is a
                        // Collection, so the list never needs to grow; 10 is only the fallback for
                        // non-Collection iterables.
                        arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (Number item : (Iterable<Number>) iterable) {
                            int size = item.intValue();
                            arrayList.add(((AccountListData) multiTypeAdapter.items.get(size)).get_id());
                        }
                    } else {
                        // With no adapter the id slot is null rather than an empty list.
                        arrayList = null;
                    }
                    // Account ids go in the third constructor slot, whereas the label and category
                    // listeners fill the fourth and fifth slots.
                    NotificationRequest notificationData = new NotificationRequest(fragmentAccountReminderNotification.items, null, arrayList, null, null);
                    fragmentAccountReminderNotification.getRepository().updateNotifications(notificationData);
                    return;
                }
        }
    }
}
