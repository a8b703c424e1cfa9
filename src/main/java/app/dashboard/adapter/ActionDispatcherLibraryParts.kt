// Library parts of app.dashboard.adapter.ActionDispatcher, moved here unchanged from ActionDispatcher.kt.
// Kinds 5 and 14 are R8-merged navigation lambdas that no app caller reaches (app callers pass kinds
// 3, 4, 12, 20, 21, 23, 25, 28, 29): the factories of navigation's NavControllerViewModel and of its
// back-stack entry view model, which are internal to navigation-runtime. Their classes (NavViewModel,
// EntryStore) exist nowhere in the project, so they can't compile against the served libraries and
// this file is kept out of the build (listed in the README).
package app.dashboard.adapter

import app.callbacks.NavViewModel
import app.entries.EntryStore

class ActionDispatcherLibraryParts(val kind: Int) : Function1<Any, Any?> {

    override fun invoke(value: Any): Any? {
        return when (kind) {
            5 -> NavViewModel()

            14 -> EntryStore.NavEntryViewModel()
            else -> null
        }
    }
}
