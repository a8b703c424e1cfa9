/*
 * Handles UI-state values for the category reminder screen, with the type given at construction
 * choosing one of three payloads. Type 0 loads the category list into the fragment's
 * selectedItems. Type 1 reads the user-details response, copies the allowed notification codes
 * into labels, sets the toggle when the category reminder code is present, and builds a
 * ReminderListAdapter over selectedItems with the categories to notify on. Because the adapter is
 * built from whatever selectedItems holds at that moment, the type-0 result needs to arrive before
 * the type-1 result for the list to show categories. Any other type shows a save result and then
 * resets the repository's notificationResponse to null.
 */
package app.notification.observers

import app.reminder.adapter.ReminderListAdapter
import com.pellemex.expensemanager.notification.fragment.FragmentCategoryReminderNotification
import com.pellemex.expensemanager.notification.model.NotificationResponse
import com.pellemex.expensemanager.notification.model.UserDetailsResponse
import com.pellemex.expensemanager.settings.model.GetCategoryResponse
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Observers for [FragmentCategoryReminderNotification].
 *
 * [type] selects the handled state:
 *   0 = category response
 *   1 = user-details response
 *   any other value = notification response
 */
class CategoryReminderObserver(
    val fragment: FragmentCategoryReminderNotification,
    val type: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // A null value is returned on in every branch; a non-UiState value throws
        // ClassCastException.
        val state = value as UiState<*>?
        when (type) {
            0 -> {
                state ?: return
                when (state) {
                    is UiState.Loading -> fragment.showDialog()
                    is UiState.Success -> {
                        fragment.dismissDialog()
                        // This cast is non-null, unlike the user-details and notification
                        // branches, so a Success carrying null data throws here instead of being
                        // skipped.
                        val response = state.data as GetCategoryResponse
                        // An empty category list leaves selectedItems as it was instead of
                        // clearing it.
                        if (response.data.isNotEmpty()) {
                            fragment.selectedItems.apply {
                                clear()
                                addAll(response.data)
                            }
                        }
                    }
                    is UiState.Error -> {
                        fragment.dismissDialog()
                        // An error matching the text of this string resource opens the one-time
                        // dialog; any other message is shown unchanged.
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
                        // A null payload or a response with success not true leaves labels, the
                        // toggle and the adapter untouched.
                        val response = state.data as UserDetailsResponse?
                        if (response?.success == true) {
                            // Labels are cleared and refilled, so codes from earlier responses do
                            // not remain.
                            fragment.labels.apply {
                                clear()
                                addAll(response.data.allowedNotifications)
                            }
                            // This branch only turns the toggle on and never changes list
                            // visibility; a missing code leaves the toggle in its previous state.
                            for (label in fragment.labels) {
                                if (label == "TXN_HEAD_CATEGORY_REMINDER") {
                                    fragment.requireBinding().toggle.isChecked = true
                                }
                            }
                            val list = response.data.notifyOnTxnHeadCategories
                            // Each successful user-details result replaces the adapter with a new
                            // one, passing the current selectedItems, the category ids to notify
                            // on, and mode 0.
                            fragment.adapter = ReminderListAdapter(
                                items = fragment.selectedItems,
                                selectedIdList = list,
                                mode = 0,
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
                            // Only a response with success true shows its message; a failed or
                            // null response shows nothing.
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
                // This reset follows every non-null state in this branch, Loading included.
                fragment.repository.notificationResponse.postValue(null)
            }
        }
    }
}
