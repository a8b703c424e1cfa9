package app.viewmodel

suspend fun WalletViewModel.refresh() {
    // This only flushes pending analytics and posts no value to any LiveData.
    repo.flushPendingAnalytics()
}
