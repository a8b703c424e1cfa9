/*
 * Keys compare equal whenever they wrap the same ThreadLocal instance.
 */
package app.coroutine.support

import kotlin.coroutines.CoroutineContext

data class ThreadLocalKey(val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalElement<*>>
