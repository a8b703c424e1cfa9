package app.budget.listeners

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a plain function to an Observer; equality and hashing go through the wrapped function,
 * not this wrapper.
 */
class FunctionObserver<T>(val function: (T) -> Any?, val type: Int = 0) : Observer<T>, FunctionAdapter {
    // The merged call forms some screens use; the extra arguments only tell them apart.
    constructor(function: (T) -> Any?, type: Byte, tag: Char) : this(function, type.toInt())
    constructor(function: (T) -> Any?, type: Byte, tag: Short) : this(function, type.toInt())
    constructor(function: (T) -> Any?, type: Int, tag: Int) : this(function, type)
    constructor(function: (T) -> Any?, tag: Char, flag: Boolean) : this(function, tag.code)

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the wrapped function so that observers that are equal also hash alike.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
