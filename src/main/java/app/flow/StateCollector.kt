package app.flow

import app.notify.MultiCallbackAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.conflate

suspend fun CoroutineScope.observeViewModelStates(viewModel: StateStore) {
    // Wait until the initial load has finished before listening for updates
    viewModel.initTask.completion.join()
    // Conflated so a slow collector skips straight to the newest update.
    viewModel.coordinator.updates.conflate().collect(MultiCallbackAdapter(viewModel, 2))
}
