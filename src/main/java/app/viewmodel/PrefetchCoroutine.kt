package app.viewmodel

import app.dashboard.adapter.ActionDispatcher
import app.util.KeyboardUtils

suspend fun WalletViewModel.prefetch() {
    val analytics = repo.analytics
    // The draft is opened read-only, and its result is published as the dialog event.
    dialogEvents.value =
        KeyboardUtils.useDraft(analytics.db, ActionDispatcher(23), isReadOnly = true, useNewInstanceOnReuse = false)
}
