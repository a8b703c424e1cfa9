package app.viewmodel

import app.dashboard.adapter.ActionDispatcher
import app.util.KeyboardUtils

suspend fun WalletViewModel.validate() {
    val analytics = repo.analytics
    // The draft is opened read-only, and its result is published as the navigation event.
    navigationEvents.value =
        KeyboardUtils.useDraft(analytics.db, ActionDispatcher(25), isReadOnly = true, useNewInstanceOnReuse = false)
}
