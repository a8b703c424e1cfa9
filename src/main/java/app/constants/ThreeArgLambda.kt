/*
 * Shared three-argument function that ignores its arguments and always returns null.
 */
package app.constants

import kotlin.jvm.functions.Function3

object ThreeArgLambda : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = null
}
