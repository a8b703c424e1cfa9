/*
 * Runs a suspend block to completion from blocking code and returns its result. The block starts
 * undispatched on the caller's thread under the scope's interceptor. The thread then blocks in
 * runBlocking with that interceptor until the deferred finishes, and any failure is rethrown.
 */
package coroutines

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class ScopeLauncher(
  private val scope: CoroutineScope,
  private val block: suspend CoroutineScope.() -> Any?
) {

  fun run(): Any? {
    val coroutineContext = scope.coroutineContext
    // Throws if the scope's context has no interceptor.
    val interceptor = coroutineContext[ContinuationInterceptor]!!
    val completableDeferred = CompletableDeferred<Any?>()

    GlobalScope.launch(interceptor, CoroutineStart.UNDISPATCHED) {
      runBlock(completableDeferred, block)
    }

    // Keep waiting when the blocked thread gets interrupted
    while (!completableDeferred.isCompleted) {
      try {
        return runBlocking(interceptor) {
          DeferredAwaiter(completableDeferred).await()
        }
      } catch (e: InterruptedException) {
      }
    }
    return completableDeferred.getCompleted()
  }
}
