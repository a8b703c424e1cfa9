package app.ui.actions

import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Ref
import M7.h_2

/**
 * Marks both flags and pops the visited entry.
 */
class EntryVisitAction(
    val firstFlag: Ref.BooleanRef,
    val secondFlag: Ref.BooleanRef,
    val handler: DateRangeCallback,
    val removeFirst: Boolean,
    val entry: h_2
) : Function1<Any?, Unit> {
    /**
     * p1 must be a NavBackStackEntry. Both flags are set before popEntry runs.
     */
    override fun invoke(p1: Any?) {
        val item = p1 as NavBackStackEntry
        firstFlag.element = true
        secondFlag.element = true
        handler.popEntry(item, removeFirst, entry)
    }

}
