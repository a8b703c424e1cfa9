/*
 * Kind 0 of TemplateSaveAction, moved here unchanged from TemplateSaveAction.kt: its constructor and
 * its branch. It is Navigation's NavController restore lambda (adds a visited back-stack entry
 * with the entries restored since the last one through NavController's internal addEntry, here
 * DateRangeCallback, which exists nowhere). No app caller creates it (AddTemplateClickListener
 * passes kind 2), and it can't compile against the served navigation-runtime, so this file is kept
 * out of the build (see README).
 */
package app.ui.actions

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import java.io.Serializable
import kotlin.jvm.internal.Ref

class TemplateSaveActionLibraryParts : Function1<Any?, Unit> {
    val kind: Int
    val text: Serializable
    val owner: Any?
    val extra: Any?
    val labels: ArrayList<*>?
    val extraText: Any?

    /**
     * Kind 0 only. owner is a cursor just past the last label already forwarded, so each visit
     * forwards only the run of labels since then.
     */
    constructor(
        text: Ref.BooleanRef,
        labels: ArrayList<*>,
        owner: Ref.IntRef,
        extra: DateRangeCallback,
        extraText: Bundle?
    ) {
        this.kind = 0
        this.text = text
        this.labels = labels
        this.owner = owner
        this.extra = extra
        this.extraText = extraText
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val item = p1 as NavBackStackEntry
                (text as Ref.BooleanRef).element = true
                // If the item is not in labels, an empty list is passed and the cursor stays put.
                var sublist: List<Any?> = emptyList()
                val index = (labels as ArrayList<*>).indexOf(item)
                if (index != -1) {
                    val ref = owner as Ref.IntRef
                    // With the cursor at 2 and the item at index 4, labels 2..4 are passed and the
                    // cursor moves to 5. Revisiting index 4 gives an empty list. An item before
                    // the cursor makes subList throw IllegalArgumentException. The sublist is a
                    // view of labels, not a copy.
                    sublist = labels.subList(ref.element, index + 1)
                    ref.element = index + 1
                }
                (extra as DateRangeCallback).addEntry(item.destination, extraText as Bundle?, item, sublist)
            }
        }
    }
}
