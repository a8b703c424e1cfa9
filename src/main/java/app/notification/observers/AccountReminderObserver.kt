/*
 * Handles UI-state values for the account reminder screen, with the type given at construction
 * deciding which payload is expected. Type 0 takes a user-details response and copies its allowed
 * notification codes into the fragment's items. If the account reminder code is among them, it
 * turns the toggle on and shows the list. It then binds a MultiTypeAdapter built from the stored
 * accounts and the accounts to notify on. Any other type handles a notification save result, shows
 * its message, and then posts null to the repository's notificationResponse. Loading shows the
 * fragment's dialog, and both success and error dismiss it first.
 */
package app.notification.observers

import android.view.View
import app.adapter2.MultiTypeAdapter
import com.pellemex.expensemanager.notification.fragment.FragmentAccountReminderNotification
import com.pellemex.expensemanager.notification.model.NotificationResponse
import com.pellemex.expensemanager.notification.model.UserDetailsResponse
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Observers for [FragmentAccountReminderNotification].
 *
 * [type] selects the handled state:
 *   0 = user-details response
 *   any other value = notification response
 */
class AccountReminderObserver(
    val fragment: FragmentAccountReminderNotification,
    val type: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // A null value passes this nullable cast and each branch then returns at its null check; a
        // value that is not a UiState throws ClassCastException here.
        val state = value as UiState<*>?
        when (type) {
            0 -> {
                state ?: return
                when (state) {
                    is UiState.Loading -> fragment.showDialog()
                    is UiState.Success -> {
                        fragment.dismissDialog()
                        // The cast is nullable, so a null payload or one with success not true
                        // skips the whole update and leaves items, toggle and adapter unchanged.
                        val response = state.data as UserDetailsResponse?
                        if (response?.success == true) {
                            // Items are replaced rather than merged, so codes from an earlier
                            // response do not remain once a new successful one arrives.
                            fragment.items.apply {
                                clear()
                                addAll(response.data.allowedNotifications)
                            }
                            // The loop can only switch the toggle on and make the list visible;
                            // when the code is absent, both keep whatever state they already had.
                            for (notification in fragment.items) {
                                if (notification == "TXN_ACCOUNT_REMINDER") {
                                    fragment.requireBinding().toggle.isChecked = true
                                    fragment.requireBinding().list.visibility = View.VISIBLE
                                }
                            }
                            val list = response.data.notifyOnTxnAccounts
                            val accounts = fragment
                                .preferenceStore
                                .getAccount()
                            // With no stored accounts no adapter is created, so the list keeps any
                            // adapter set earlier.
                            if (accounts.isNotEmpty()) {
                                fragment.adapter = MultiTypeAdapter(accounts.toMutableList<Any?>(), list)
                                fragment.requireBinding().list.adapter = fragment.adapter
                            }
                        }
                    }
                    is UiState.Error -> {
                        fragment.dismissDialog()
                        // An error whose message equals the text of this string resource opens the
                        // fragment's one-time dialog; any other message is shown as is through
                        // showErrorOnce.
                        if (state.message == fragment.getString(2132017480)) {
                            fragment.showDialogOnce()
                        } else {
                            fragment.showErrorOnce(state.message)
                        }
                    }
                }
            }
            else -> {
                state ?: return
                when (state) {
                    is UiState.Loading -> fragment.showDialog()
                    is UiState.Success -> {
                        fragment.dismissDialog()
                        val response = state.data as NotificationResponse?
                        if (response?.success == true) {
                            // A successful save shows the server's message through showErrorOnce;
                            // a response with success false or null shows nothing.
                            fragment.showErrorOnce(response.message)
                        }
                    }
                    is UiState.Error -> {
                        fragment.dismissDialog()
                        if (state.message == fragment.getString(2132017480)) {
                            fragment.showDialogOnce()
                        } else {
                            fragment.showErrorOnce(state.message)
                        }
                    }
                }
                // This runs after every non-null state in this branch, including Loading, not only
                // after success or error.
                fragment.repository.notificationResponse.postValue(null)
            }
        }
    }
}
