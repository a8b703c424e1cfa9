/*
 * Wraps walletRepository.flushAnalyticsEvents in a suspend function object that takes a
 * CoroutineScope, and invoke simply delegates to run.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
class RefreshDataJob(private val viewModel: WalletViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.walletRepository.flushAnalyticsEvents()
    }
}
