// Library parts of DispatchRunnable, moved here unchanged from DispatchRunnable.kt.
// Kinds 0-4 and the ValueCallback constructor (kind 4) are R8-merged library lambdas that no app
// caller reaches (app callers pass 7, the premium slider): they call obfuscated or non-public members
// of Play services (F_2.h), Material's date picker (j.m0.e0) and classes that exist nowhere in the
// project (ResultListener.onResult, ValueCallback, DialogTextFunction.setupClickListeners(Int)).
// They can't compile against the served libraries, so this file is kept out of the build
// (pattern **/*LibraryParts.kt, listed in the README).
package app.task

import app.listener.ResultListener
import app.selection.ValueCallback
import app.view.adapter.TypedHolder
import com.google.android.gms.common.api.internal.F_2

class DispatchRunnableLibraryParts(val target: Any?, val value: Int, val kind: Int) {
    constructor(value: Int, target: ValueCallback?) : this(target, value, 4)

    fun run() {
        when (kind) {
            0 -> (target as DialogTextFunction).setupClickListeners(value)
            1 -> ((target as TypedHolder).target as ResultListener?)?.onResult(value)
            2 -> (target as F_2).h(value)
            3 -> (target as com.google.android.material.datepicker.j).m0.e0(value)
            4 -> (target as ValueCallback).onSelected(value)
        }
    }
}
