package app.viewmodel

class ScheduleTaskJob(private val viewModel: WalletViewModel) {
    suspend fun run() {
        // Exceptions propagate to the caller, and no state is posted here.
        viewModel.walletRepository.scheduleWalletTask()
    }
}
