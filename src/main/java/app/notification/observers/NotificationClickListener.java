/*
 * Handles taps on the notification settings screen, and the action code decides what happens. Code
 * 0 runs the back-pressed callback. Codes 1 to 3 each navigate to a different destination id with
 * no arguments. Any other code saves: it parses the threshold input and sends the number, with the
 * pendingItems list kept by NotificationCheckListener, to the repository as a NotificationRequest.
 */
package app.notification.observers;

import app.databinding.NotificationBinding;

import android.view.View;

import com.pellemex.expensemanager.notification.fragment.FragmentNotification;
import com.pellemex.expensemanager.notification.model.NotificationRequest;

import androidx.navigation.fragment.NavHostFragment;

public final class NotificationClickListener implements View.OnClickListener {
    public final int action;
    public final FragmentNotification fragment;

    public NotificationClickListener(FragmentNotification fragmentNotification, int i) {
        this.action = i;
        this.fragment = fragmentNotification;
    }

    @Override
    public final void onClick(View view) {
        int size = this.action;
        FragmentNotification fragmentNotification = this.fragment;

        NotificationRequest mData;
        switch (size) {
            case 0:
                fragmentNotification.backPressCallback.handleOnBackPressed();
                return;
            case 1:
                // Navigation passes no arguments and no navigation options.
                NavHostFragment.findNavController(fragmentNotification).navigate(2131361896, null, null);
                return;
            case 2:
                NavHostFragment.findNavController(fragmentNotification).navigate(2131361898, null, null);
                return;
            case 3:
                NavHostFragment.findNavController(fragmentNotification).navigate(2131361897, null, null);
                return;
            default:
                // parseInt throws NumberFormatException on empty text, non-digit text or a value
                // beyond int range; it is caught and nothing is sent.
                try {
                    // For example, input "250" becomes 250 in the second slot, with the fragment's
                    // pendingItems list in the first slot and the id slots null.
                    mData = new NotificationRequest(fragmentNotification.pendingItems, Integer.valueOf(Integer.parseInt(String.valueOf(((NotificationBinding) fragmentNotification.requireBinding()).thresholdInput.getText()))), null, null, null);
                } catch (NumberFormatException e) {
                    return;
                }
                // Reached only after a successful parse, so invalid threshold text never triggers
                // an update.
                fragmentNotification.getRepository().updateNotifications(mData);
        }

    }
}
