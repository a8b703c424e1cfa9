/*
 * Drives the Google sign-in flow and mirrors each value it produces into dataLoadState as Success.
 * The producer writes into a channelFlow, and LoadFlowCollector turns every emitted item into a
 * state update, in order.
 */
package app.auth.data

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import auth.GoogleSignInSuspend
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow

suspend fun loadFlowTask(ViewModel: LoginViewModel, context: Context) {
    ViewModel.dataLoadState.value = UiState.Loading
    try {
        val result = channelFlow<Any?> {
            // The producer is handed the ProducerScope itself, so every value it sends becomes one
            // emission.
            GoogleSignInSuspend(context, ViewModel.loginRepository)(this)
        }

        result.collect(
            LoadFlowCollector(
                viewModel = ViewModel,
            )
        )

    } catch (e: Exception) {
        // An exception thrown inside the producer surfaces from collect and lands here.
        ViewModel.dataLoadState.value = UiState.Error(e.message.toString())
    }
}

/** Posts each sign-in result of the Google flow to dataLoadState. */
class LoadFlowCollector(private val viewModel: LoginViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        viewModel.dataLoadState.value = UiState.Success(value)
    }
}

/** The coroutine block form the screens launch. */
fun LoadFlowTask(viewModel: LoginViewModel, context: Context): suspend CoroutineScope.() -> Unit = { loadFlowTask(viewModel, context) }
