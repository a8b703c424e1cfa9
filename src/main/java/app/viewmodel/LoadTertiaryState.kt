/*
 * Mirrors LoadSecondaryState but dispatches ActionDispatcher(28) and sets the result on
 * messageEvents. Invoking the block runs Room's performSuspending on the analytics DAO's database.
 */
package app.viewmodel

import androidx.room.util.performSuspending
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.dashboard.adapter.ActionDispatcher

class LoadTertiaryState(private val viewModel: WalletViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.messageEvents.setValue(
            performSuspending(
                viewModel.repository.analyticsDao.__db, true, false,
                ActionDispatcher(28))
        )
    }
}
