/*
 * Runs a read-only ActionDispatcher block on the analytics database outside a transaction and
 * assigns its result to navigationEvents. ValidateCoroutine wraps the call as a launchable lambda.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.dashboard.adapter.ActionDispatcher
import androidx.room.util.performSuspending

suspend fun WalletViewModel.validate() {
    val analytics = repo.analyticsDao
    navigationEvents.value =
        performSuspending(analytics.__db, isReadOnly = true, inTransaction = false, block = ActionDispatcher(25))
}

/** The coroutine block form that callers launch. */
fun ValidateCoroutine(viewModel: WalletViewModel, completion: Continuation<*>? = null): suspend CoroutineScope.() -> Unit =
    { viewModel.validate() }
