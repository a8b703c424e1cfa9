package app.viewmodel

class StartSyncJob(private val viewModel: WalletViewModel) {

    suspend fun run() {
        // Exceptions propagate to the caller, and no state is posted here.
        viewModel.walletRepository.startPelleMex()
    }
}
