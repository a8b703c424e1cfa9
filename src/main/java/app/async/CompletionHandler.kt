/*
 * Runs one of three completion actions chosen by kind, as a one-argument function that gets a
 * Throwable or null. Kind 0 moves a Deferred's outcome into the future held by a CompletionState.
 * Cancellation cancels that future, any other throwable fails it, and null sets it to the
 * completed value. Kind 1 removes a PendingRunnable from a holder's handler, and every other kind
 * emits argument through an Emitter.
 */
package app.async

import app.callback.PendingRunnable
import app.budget.callback.CoroutineContextHolder
import app.callback.Emitter
import kotlin.jvm.internal.Lambda
import java.util.concurrent.CancellationException

class CompletionHandler(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {

    override fun invoke(value: Throwable?) {

        when (kind) {

            0 -> {

                val state = this.receiver as CompletionState
                if (value != null) {

                    // Cancellation is checked before the general failure branch, so it cancels the
                    // future instead of being stored as an exception.
                    if (value is CancellationException) {

                        state.done = true
                        val wrapper = state.wrapper
                        // done is set in every case, but the value, wrapper and source fields are
                        // cleared only when this call actually completed the future.
                        if (wrapper != null && wrapper.future.cancel(true)) {
                            state.value = null
                            state.wrapper = null
                            state.source = null
                        }

                        return
                    }

                    state.done = true
                    val wrapper = state.wrapper
                    if (wrapper != null && wrapper.future.setException(value)) {
                        state.value = null
                        state.wrapper = null
                        state.source = null
                    }

                    return
                }

                // A null throwable means success, so the Deferred in argument must already be
                // complete for getCompleted to return a value.
                val result = (this.argument as Deferred<*>).getCompleted()

                state.done = true
                val wrapper = state.wrapper
                if (wrapper != null && wrapper.future.set(result)) {
                    state.value = null
                    state.wrapper = null
                    state.source = null
                }
            }

            1 -> {
                (this.receiver as CoroutineContextHolder).handler.removeCallbacks(this.argument as PendingRunnable)
            }

            else -> {
                (this.receiver as Emitter).emit(this.argument)
            }
        }
    }
}
