/*
 * Runs an ActionDispatcher block against the analytics database inside a writable transaction and
 * discards its result. SyncCoroutine wraps the call as a lambda to launch in a coroutine scope.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.dashboard.adapter.ActionDispatcher
import androidx.room.util.performSuspending

suspend fun WalletViewModel.sync() {
    val analytics = repo.analyticsDao
    performSuspending(analytics.__db, isReadOnly = false, inTransaction = true, block = ActionDispatcher(21))
}

/** The coroutine block form that callers launch. */
fun SyncCoroutine(viewModel: WalletViewModel, completion: Continuation<*>? = null): suspend CoroutineScope.() -> Unit =
    { viewModel.sync() }
