package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the user's transactions (DELETE user/transactions) and reports its state on
 * resetLiveData.
 */
class OldDataCoroutine(private val viewModel: WalletViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() = viewModel.postReset { viewModel.walletRepository.apiService.deleteUserTransactions() }
}
