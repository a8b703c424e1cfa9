package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
class FlowCollectJob(private val viewModel: WalletViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Exceptions from the load or the update propagate to the caller.
     */
    suspend fun run() {
        // Read-only database query; the result is handed to the view model's holder
        viewModel.walletDataHolder.postValue(viewModel.walletRepository.loadWalletData())
    }
}
