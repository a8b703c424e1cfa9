package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
suspend fun WalletViewModel.refresh() {
    // This only flushes pending analytics and posts no value to any LiveData.
    repo.flushPendingAnalytics()
}

/** The coroutine block form that callers launch. */
fun RefreshCoroutine(viewModel: WalletViewModel, completion: Continuation<*>? = null): suspend CoroutineScope.() -> Unit =
    { viewModel.refresh() }
