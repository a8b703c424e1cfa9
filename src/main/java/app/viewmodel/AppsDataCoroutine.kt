package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the user's transactions and app settings (DELETE user/transactions-app-settings) and
 * reports its state on resetLiveData.
 */
class AppsDataCoroutine(private val viewModel: WalletViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() = viewModel.postReset { viewModel.walletRepository.apiService.deleteTransactionsAppSettings() }
}
