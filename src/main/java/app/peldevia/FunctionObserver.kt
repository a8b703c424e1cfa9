/*
 * Wraps a one-argument function as a LiveData Observer that hands each new value to it. Equality
 * and hash depend only on the wrapped function, so two wrappers of one function count as the same
 * observer.
 */
package app.peldevia

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    val function: Function1<Any?, Unit>,
    val index: Int
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {

        function(t)
    }

    override val functionDelegate: Function<*>
        get() = function

    // Observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }

    /**
     * The hash comes from the wrapped function, matching equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
