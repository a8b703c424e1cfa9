/*
 * Runs a read-only analytics database block outside a transaction through Room's performSuspending
 * and assigns its result to dialogEvents. PrefetchCoroutine wraps the call as a lambda ready to
 * launch in a coroutine scope.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.dashboard.adapter.ActionDispatcher
import androidx.room.util.performSuspending

suspend fun WalletViewModel.prefetch() {
    val analytics = repo.analyticsDao
    dialogEvents.value =
        performSuspending(analytics.__db, isReadOnly = true, inTransaction = false, block = ActionDispatcher(23))
}

/** The coroutine block form that callers launch. */
fun PrefetchCoroutine(viewModel: WalletViewModel, completion: Continuation<*>? = null): suspend CoroutineScope.() -> Unit =
    { viewModel.prefetch() }
