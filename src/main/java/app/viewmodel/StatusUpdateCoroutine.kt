/*
 * Reads from the analytics database inside a read-only transaction, passing the DAO to a
 * StateObserver block, and stores the result in confirmEvents. StatusUpdateCoroutine wraps this as
 * a launchable lambda.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.dashboard.adapter.StateObserver
import androidx.room.util.performSuspending

suspend fun WalletViewModel.updateStatus() {
    val analytics = repo.analyticsDao
    confirmEvents.value =
        performSuspending(analytics.__db, isReadOnly = true, inTransaction = true, block = StateObserver(analytics, 4))
}

/** The coroutine block form that callers launch. */
fun StatusUpdateCoroutine(viewModel: WalletViewModel, completion: Continuation<*>? = null): suspend CoroutineScope.() -> Unit =
    { viewModel.updateStatus() }
