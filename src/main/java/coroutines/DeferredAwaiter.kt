/*
 * Suspends until the wrapped deferred completes, returning its value or rethrowing its failure.
 */
package coroutines

import kotlinx.coroutines.Deferred

internal class DeferredAwaiter(private val deferred: Deferred<Any?>) {
  suspend fun await() = deferred.await()
}
