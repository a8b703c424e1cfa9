/*
 * Branch 0 of ObserverDispatcher, moved here unchanged. No caller creates kind 0, and the type it
 * casts its owner to (DateRangeCallback with a get(Int)) exists nowhere in the project or in the
 * served libraries, so nothing tells what it reads; it is most likely an R8-merged library lambda
 * (an int-indexed getter). It can't compile, so this file is left out of the build (see README).
 * ObserverDispatcher sends kind 0 to its else branch now. The import below is the one kind 28 used
 * before it was moved to the public SerialDescriptor API (SerialDescriptorImpl is left out too).
 */
package app.observers

import app.serialization.SerialDescriptorImpl

class ObserverDispatcherLibraryParts(
    val owner: Any,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // 0
            0 -> {
                val listener = owner as DateRangeCallback
                // Kind 0 returns the listener's result for the given Int.
                return listener.get(value as Int)
            }

            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }
    }
}
