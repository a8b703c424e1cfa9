package app.viewmodel

import app.dashboard.adapter.StateObserver
import app.util.KeyboardUtils

suspend fun WalletViewModel.updateStatus() {
    val analytics = repo.analytics
    // The draft is opened read-only, and its result becomes the value of confirmEvents.
    confirmEvents.value =
        KeyboardUtils.useDraft(analytics.db, StateObserver(analytics, 4), isReadOnly = true, useNewInstanceOnReuse = true)
}
