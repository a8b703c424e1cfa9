/*
 * Wraps a CoroutineContext as a CoroutineScope that is also AutoCloseable, so that closing it
 * cancels the context's Job if it has one and does nothing otherwise.
 */
package app.coroutine.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class CoroutineScopeHolder(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {

    override fun close() {
        coroutineContext[Job]?.cancel(null)
    }

}
