/*
 * Handles UI-state values for the label reminder screen, with the type given at construction
 * choosing the payload. Type 0 receives a plain list of label strings and stores it in the
 * fragment's selectedItems. Type 1 reads the user-details response, copies the allowed
 * notification codes into labels, and turns the toggle on and shows the list when the label
 * reminder code is present. It then binds a ReminderListAdapter in mode 1 over selectedItems and
 * the labels to notify on. Any other type shows a save result and then posts null to the
 * repository's notificationResponse. Loading shows the dialog, and success and error dismiss it.
 */
package app.notification.observers

import android.view.View
import app.reminder.adapter.ReminderListAdapter
import com.pellemex.expensemanager.notification.fragment.FragmentLabelReminderNotification
import com.pellemex.expensemanager.notification.model.NotificationResponse
import com.pellemex.expensemanager.notification.model.UserDetailsResponse
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Observers for [FragmentLabelReminderNotification].
 *
 * [type] selects the handled state:
 *   0 = label list
 *   1 = user-details response
 *   any other value = notification response
 */
class LabelReminderObserver(
    val fragment: FragmentLabelReminderNotification,
    val type: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // Null values are returned on by every branch, and a value that is not a UiState throws
        // ClassCastException at this cast.
        val state = value as UiState<*>?
        when (type) {
            0 -> {
                state ?: return
                when (state) {
                    is UiState.Loading -> fragment.showDialog()
                    is UiState.Success -> {
                        fragment.dismissDialog()
                        // The element type is not checked by this cast, so a list holding
                        // non-String elements would fail only where an element is later read as a
                        // String.
                        val labels = state.data as List<String>
                        // An empty list is ignored, so selectedItems keeps its previous contents;
                        // a non-empty list replaces them completely.
                        labels.takeIf { it.isNotEmpty() }?.let { list ->
                            fragment.selectedItems.apply {
                                clear()
                                addAll(list)
                            }
                        }
                    }
                    is UiState.Error -> {
                        fragment.dismissDialog()
                        // An error equal to the text of this string resource opens the one-time
                        // dialog; other messages are shown as received.
                        if (state.message == fragment.getString(2132017480)) {
                            fragment.showDialogOnce()
                        } else {
                            fragment.showErrorOnce(state.message)
                        }
                    }
                }
            }
            1 -> {
                state ?: return
                when (state) {
                    is UiState.Loading -> fragment.showDialog()
                    is UiState.Success -> {
                        fragment.dismissDialog()
                        // A null payload or success not true skips the update, leaving labels,
                        // toggle, list and adapter as they were.
                        val response = state.data as UserDetailsResponse?
                        if (response?.success == true) {
                            fragment.labels.apply {
                                clear()
                                addAll(response.data.allowedNotifications)
                            }
                            // The toggle is only switched on and the list only made visible; a
                            // missing label reminder code changes neither.
                            for (label in fragment.labels) {
                                if (label == "TXN_LABEL_REMINDER") {
                                    fragment.requireBinding().toggle.isChecked = true
                                    fragment.requireBinding().list.visibility = View.VISIBLE
                                }
                            }
                            val list = response.data.notifyOnTxnLabels
                            // The adapter takes selectedItems as it stands now, so labels from a
                            // type-0 result that arrives later are not passed in here.
                            fragment.adapter = ReminderListAdapter(
                                items = fragment.selectedItems,
                                selectedIdList = list,
                                mode = 1,
                            )
                            fragment.requireBinding().list.adapter = fragment.adapter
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
            }
            else -> {
                state ?: return
                when (state) {
                    is UiState.Loading -> fragment.showDialog()
                    is UiState.Success -> {
                        fragment.dismissDialog()
                        val response = state.data as NotificationResponse?
                        if (response?.success == true) {
                            // The server's message is shown only when success is true.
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
                // The reset runs after each non-null state in this branch, including Loading.
                fragment.repository.notificationResponse.postValue(null)
            }
        }
    }
}
