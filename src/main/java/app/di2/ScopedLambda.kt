/*
 * Acts as either an Application supplier or one fold step that checks an emission's coroutine
 * context against a flow collector's, depending on index. Each step compares one element with the
 * collector's element under the same key and returns the running count plus one on a match.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di2

import android.app.Application
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Two-argument function chosen by [index]: 0 provides [target] as the [Application];
 * any other index is one step of a flow collector's context check.
 */
class ScopedLambda(
    val target: Any?,
    val index: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (index) {
            0 -> return target as Application
            else -> {
                val count = (p1 as Number).toInt()
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (target as SafeCollector<*>).collectContext[key]
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    // Skip scope coroutines to find the job the emission really comes from
                    var emissionJob: Job? = element as Job
                    while (emissionJob != null) {
                        if (emissionJob === collectJob || emissionJob !is ScopeCoroutine<*>) break
                        emissionJob = emissionJob.parent
                    }
                    // Ending on null, or on a non-scope job other than the collector's, means
                    // another coroutine emitted.
                    if (emissionJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionJob, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // With no Job in the collect context, a job chain made only of scope
                    // coroutines adds nothing.
                    return if (collectJob != null) count + 1 else count
                }
                // For other keys only the same instance counts: count 2 with an identical element
                // gives 3, while a different element returns Int.MIN_VALUE.
                return if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
        }
    }
}
