package app.viewmodel

import app.dashboard.adapter.ActionDispatcher
import app.util.KeyboardUtils

suspend fun WalletViewModel.warmUp() {
    val analytics = repo.analytics
    // The draft is opened writable here, and the returned value is not kept.
    KeyboardUtils.useDraft(analytics.db, ActionDispatcher(29), isReadOnly = false, useNewInstanceOnReuse = true)
}
