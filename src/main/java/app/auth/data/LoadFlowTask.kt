package app.auth.data

import android.content.Context
import auth.GoogleSignInSuspend
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.flow.channelFlow

suspend fun loadFlowTask(ViewModel: LoginViewModel, context: Context) {
    ViewModel.dataLoadState.value = UiState.Loading
    try {
        // channelFlow is cold, so its block runs only once collect starts below.
        val result = channelFlow {
            GoogleSignInSuspend(context, ViewModel.loginRepository)
        }

        // collect suspends until the flow finishes. Errors from the block surface here and reach
        // the catch.
        result.collect(
            LoadFlowCollector(
                viewModel = ViewModel,
            )
        )

    } catch (e: Exception) {
        ViewModel.dataLoadState.value = UiState.Error(e.message.toString())
    }
}
