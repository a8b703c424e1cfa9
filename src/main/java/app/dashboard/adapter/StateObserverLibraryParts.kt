// Library parts of app.dashboard.adapter.StateObserver, moved here unchanged from StateObserver.kt.
// Kinds 3 and 21 are R8-merged library lambdas that no app caller reaches (app callers pass kinds
// 0-2, 4-20 and 22-27): navigation's per-entry view-model mapping (EntryStore, EntryMapper) and
// Room's connection-manager setter (ConnectionManager, AppDatabase), both internal to their
// libraries. Those classes exist nowhere in the project, so they can't compile against the served
// libraries and this file is kept out of the build (listed in the README).
package app.dashboard.adapter

import androidx.navigation.NavBackStackEntry
import app.db.AppDatabase
import app.entry.EntryMapper
import app.entry.EntryStore
import app.connection.ConnectionManager

internal class StateObserverLibraryParts(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            3 -> {
                val store = target as EntryStore
                val entry = value as NavBackStackEntry
                // Builds a new EntryMapper for each entry. Nothing is cached here.
                return EntryMapper(0, store, entry)
            }
            21 -> {
                val fragment = target as ConnectionManager
                fragment.database = value as AppDatabase
            }
        }
        return Unit
    }
}
