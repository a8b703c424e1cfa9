package app.viewmodel

class FlowCollectJob(private val viewModel: WalletViewModel) {

    /**
     * Exceptions from the load or the update propagate to the caller.
     */
    suspend fun run() {
        // Read-only database query; the result is handed to the view model's holder
        viewModel.walletDataHolder.update(viewModel.walletRepository.loadWalletData())
    }
}
