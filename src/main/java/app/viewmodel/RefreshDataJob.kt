package app.viewmodel

class RefreshDataJob(private val viewModel: WalletViewModel) {

    suspend fun run() {
        // Only flushes analytics events. Exceptions propagate to the caller.
        viewModel.walletRepository.flushAnalyticsEvents()
    }
}
