// Library parts of ClosePickerCallback, moved here unchanged from ClosePickerCallback.kt.
// Kinds 1 and 2 are R8-merged library lambdas that no app caller reaches: lifecycle's
// SavedStateHandlesVM (T_2) and its viewModelFactory { initializer { ... } } builder (F0.b_2,
// A6.h_2), which are Kotlin-internal in lifecycle-viewmodel-savedstate. They can't compile against
// the served libraries, so this file is kept out of the build (listed in the README).
package app.dashboard.handlers

import androidx.lifecycle.T_2
import app.callback.CallbackAdapter

class ClosePickerCallbackLibraryParts(val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        1 -> T_2()

        2 -> {
            val builder = CallbackAdapter(15)
            builder.registerInitializer(F0.b_2::class, A6.h_2(15))
            builder.buildContainer()
        }

        else -> null
    }
}
