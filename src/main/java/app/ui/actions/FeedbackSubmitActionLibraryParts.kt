/*
 * Kind 0 of FeedbackSubmitAction, moved here unchanged from FeedbackSubmitAction.kt. It is
 * Navigation's NavController back-stack restore lambda: it calls NavController's internal addEntry
 * (DateRangeCallback / NavEntry here, which exist nowhere). No app caller passes kind 0
 * (ContactUsClickListener passes 1), and it can't compile against the served navigation-runtime, so
 * this file is kept out of the build (see README). Kind 0 now falls to FeedbackSubmitAction's else.
 */
package app.ui.actions

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import app.callbacks.NavEntry
import java.io.Serializable
import kotlin.jvm.internal.Ref

class FeedbackSubmitActionLibraryParts(val payload: Serializable, val owner: Any?, val detail: Any?, val extra: Any?, val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(kind){
            // The flag is set before addEntry runs, and no restored entries are passed.
            0 ->{
                val item = p1 as NavBackStackEntry
                (payload as Ref.BooleanRef).element = true
                (owner as DateRangeCallback).addEntry(detail as NavEntry, extra as Bundle?, item, emptyList())
            }
        }
    }
}
