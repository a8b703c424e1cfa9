package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * kotlinx.coroutines' launch and async in the call form the screens use: scope, an optional extra
 * context (null adds none), the coroutine body, and the bit mask of the arguments left at their
 * defaults (3 = context and start), which the start mode always is here.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, block = block)

    @JvmStatic
    fun <T> startAsync(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> T,
        defaults: Int,
    ): Deferred<T> = scope.async(context ?: EmptyCoroutineContext, block = block)
}
