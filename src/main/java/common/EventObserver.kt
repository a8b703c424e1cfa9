package common

import androidx.lifecycle.Observer

/**
 * Observer of a one-off event LiveData: [onEvent] runs for each non-null value, and the null that
 * clears a handled event is skipped.
 */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<T?> {

    override fun onChanged(value: T?) {
        if (value != null) {
            onEvent(value)
        }
    }
}
