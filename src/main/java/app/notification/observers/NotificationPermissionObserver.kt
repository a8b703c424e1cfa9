/*
 * Handles activity results on the notification screen, with the type given at construction
 * deciding how the result value is read. Type 0 reads the value as the Boolean outcome of a
 * permission request. Any other type ignores the value and asks the fragment whether notification
 * permission is now held. In both cases the toggle is set to match, and a message naming the
 * outcome is shown through showErrorOnce.
 */
package app.notification.observers

import androidx.activity.result.ActivityResultCallback
import com.pellemex.expensemanager.notification.fragment.FragmentNotification

/**
 * Observers for [FragmentNotification].
 *
 * [type] selects the handled result:
 *   0 = permission request result
 *   any other value = activity result, the permission is checked again
 */
class NotificationPermissionObserver(
    val fragment: FragmentNotification,
    val type: Int,
) : ActivityResultCallback<Any> {

    override fun onActivityResult(value: Any) {
        when (type) {
            0 -> {
                // A type-0 observer registered for a result that is not a Boolean throws
                // ClassCastException here.
                val granted = value as Boolean
                fragment.setToggleState(granted)
                if (granted) {
                    fragment.showErrorOnce("Notification Permission Granted")
                } else {
                    fragment.showErrorOnce("Notification Permission Denied")
                }
            }
            else -> {
                // The result value is unused here; the current permission state is read from the
                // fragment instead.
                val hasPermission = fragment.hasNotificationPermission()
                fragment.setToggleState(hasPermission)
                if (hasPermission) {
                    fragment.showErrorOnce("Notifications Enabled")
                } else {
                    fragment.showErrorOnce("Notifications Disabled")
                }
            }
        }
    }
}
