/*
 * Runs block and completes deferred with its result, or with any Throwable it throws, so awaiters
 * never hang.
 */
package coroutines

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runBlock(
  deferred: CompletableDeferred<Any?>,
  block: suspend CoroutineScope.() -> Any?
) {
  try {
    deferred.complete(block())
  } catch (e: Throwable) {
    deferred.completeExceptionally(e)
  }
}
