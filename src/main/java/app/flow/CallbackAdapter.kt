/*
 * Holds a kind code and a target, and forwards each selected icon color to that target, which must
 * then be a FragmentEditIconColor.
 */
package app.flow


import app.adapters.IconItemListener

import com.pellemex.expensemanager.settings.fragment.FragmentEditIconColor

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class CallbackAdapter :
    IconItemListener {
    val kind: Int
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Seeds the target by kind: 1 gives a false flag, 7 an empty list, and any other kind but 13 a
     * zero counter.
     */
    constructor(kind: Int) {
        this.kind = kind
        // Kind 13 leaves the target unset
        when (kind) {
            1 -> target = AtomicBoolean(false)
            7 -> target = ArrayList<Any?>()
            13 -> {}
            else -> target = AtomicInteger(0)
        }
    }

    override fun onIconSelected(selectedColor: Int) {
        (target as FragmentEditIconColor).selectedColor = selectedColor
    }

}
