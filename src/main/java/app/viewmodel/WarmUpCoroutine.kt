/*
 * Runs an ActionDispatcher block on the analytics database in a writable transaction without
 * keeping its result. WarmUpCoroutine returns a lambda that does this when launched in a scope.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.dashboard.adapter.ActionDispatcher
import androidx.room.util.performSuspending

suspend fun WalletViewModel.warmUp() {
    val analytics = repo.analyticsDao
    performSuspending(analytics.__db, isReadOnly = false, inTransaction = true, block = ActionDispatcher(29))
}

/** The coroutine block form that callers launch. */
fun WarmUpCoroutine(viewModel: WalletViewModel, completion: Continuation<*>? = null): suspend CoroutineScope.() -> Unit =
    { viewModel.warmUp() }
