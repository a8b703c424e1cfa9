/*
 * Coroutine context element keyed by its ThreadLocal, so a context holds at most one element per
 * ThreadLocal. b installs threadLocalValue and returns the prior value; passing that value to a
 * afterwards restores the thread's earlier state.
 */
package app.coroutine.support

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * [CoroutineContext.Element] that puts [threadLocalValue] into [threadLocal] and hands back
 * the value it replaced.
 */
public class ThreadLocalElement<T>(
    val threadLocalValue: T,
    val threadLocal: ThreadLocal<T>
) : CoroutineContext.Element {
    /**
     * ThreadLocalKey is a data class, so two elements on the same ThreadLocal have equal keys.
     */
    public override val key: CoroutineContext.Key<*> = ThreadLocalKey(threadLocal)

    public fun a(value: T) {
        threadLocal.set(value)
    }

    @Suppress("UNUSED_PARAMETER")
    public fun b(context: CoroutineContext): T {
        val oldState = threadLocal.get()
        threadLocal.set(threadLocalValue)
        return oldState
    }

    @Suppress("UNCHECKED_CAST")
    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        if (this.key == key) this as E else null

    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        if (this.key == key) EmptyCoroutineContext else this

    override fun toString(): String = "ThreadLocal(value=$threadLocalValue, threadLocal = $threadLocal)"
}
