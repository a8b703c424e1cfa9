/*
 * Handles UI-state values for the main notification settings screen, with the type given at
 * construction choosing the payload. Type 0 reads the user-details response, turns on the budget,
 * recurring-bill and threshold toggles whose codes are allowed, and fills the threshold input.
 * This branch never shows or dismisses the dialog. Any other type handles a save result: it shows
 * and dismisses the dialog, calls refreshState and shows the message on success, and then posts
 * null to the repository's notificationResponse. Both branches map errors the same way, with one
 * exact message and one contained text each replaced by a fixed resource string.
 */
package app.notification.observers

import com.pellemex.expensemanager.notification.fragment.FragmentNotification
import com.pellemex.expensemanager.notification.model.NotificationResponse
import com.pellemex.expensemanager.notification.model.UserDetailsResponse
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Observers for [FragmentNotification].
 *
 * [type] selects the handled state:
 *   0 = user-details response
 *   any other value = notification response
 */
class NotificationStateObserver(
    val fragment: FragmentNotification,
    val type: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // Null values are returned on in both branches; a non-UiState value throws
        // ClassCastException.
        val state = value as UiState<*>?
        when (type) {
            0 -> {
                state ?: return
                when (state) {
                    is UiState.Loading -> {
                        // loading is ignored here
                    }
                    is UiState.Success -> {
                        // A null payload or success not true leaves the toggles and threshold
                        // input unchanged.
                        val response = state.data as UserDetailsResponse?
                        if (response?.success == true) {
                            // pendingItems is replaced with the allowed codes before the toggles
                            // are set from it.
                            fragment.pendingItems.apply {
                                clear()
                                addAll(response.data.allowedNotifications)
                            }
                            // Each known code turns its toggle on, and unknown codes are skipped.
                            // No toggle is ever turned off here, so a code missing from the
                            // response leaves that toggle as it was.
                            for (item in fragment.pendingItems) {
                                when (item) {
                                    "BUDGET_REMINDER" ->
                                        fragment.requireBinding().budgetToggle.isChecked = true
                                    "RECURRING_BILL_REMINDER" ->
                                        fragment.requireBinding().recurringToggle.isChecked = true
                                    "TXN_THRESHOLD_EXCEED_REMINDER" ->
                                        fragment.requireBinding().thresholdToggle.isChecked = true
                                }
                            }
                            val amount = response.data.txnThresholdAmount
                            // A missing threshold amount puts "0" in the input, so the field is
                            // never left holding an earlier value after a successful response.
                            if (amount == null) {
                                fragment.requireBinding().thresholdInput.setText("0")
                            } else {
                                // The amount is shown through its toString form, trimmed; for
                                // example, an amount of 500 shows as "500".
                                val trimmed = amount.toString().trim()
                                fragment.requireBinding().thresholdInput.setText(trimmed)
                            }
                        }
                    }
                    is UiState.Error -> {
                        // An exact match with this resource's text opens the one-time dialog, and
                        // that check comes before the containment test.
                        if (state.message == fragment.getString(2132017480)) {
                            fragment.showDialogOnce()
                        } else {
                            // This test uses containment, not equality, so any message that
                            // includes this resource's text is replaced by another fixed resource
                            // string; all other messages are shown unchanged.
                            if (state.message.contains(
                                    fragment.getString(2132017773),
                                )
                            ) {
                                fragment.showErrorOnce(fragment.getString(2132017635))
                            } else {
                                fragment.showErrorOnce(state.message)
                            }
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
                            // refreshState runs before the message is shown and only on a
                            // successful response; failed responses leave the screen as it was.
                            fragment.refreshState()
                            fragment.showErrorOnce(response.message)
                        }
                    }
                    is UiState.Error -> {
                        fragment.dismissDialog()
                        if (state.message == fragment.getString(2132017480)) {
                            fragment.showDialogOnce()
                        } else {
                            if (state.message.contains(
                                    fragment.getString(2132017773),
                                )
                            ) {
                                fragment.showErrorOnce(fragment.getString(2132017635))
                            } else {
                                fragment.showErrorOnce(state.message)
                            }
                        }
                    }
                }
                // This runs after every non-null state in this branch, Loading included.
                fragment.repository.notificationResponse.postValue(null)
            }
        }
    }
}
