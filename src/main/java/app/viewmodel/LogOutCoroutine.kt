/*
 * Runs one reset request through postReset, which posts Loading and then Success or Error on
 * resetLiveData; the coroutine body ignores its scope and calls the parameterless invoke.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import retrofit2.Response
import com.pellemex.expensemanager.login.model.LogOutResponse
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Deletes all of the user's data (DELETE user/all-data) and reports its state on resetLiveData.
 */
class LogOutCoroutine(private val viewModel: WalletViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused, so both invoke forms run the same request.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() = viewModel.postReset { viewModel.walletRepository.apiService.deleteAllUserData() }
}

/** Posts a reset request's state on resetLiveData: Loading, then Success, or Error with the server's message. */
internal suspend fun WalletViewModel.postReset(request: suspend () -> Response<LogOutResponse>) {
    resetLiveData.postValue(UiState.Loading)
    try {
        val response = request()
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null && body.success) {
                resetLiveData.postValue(UiState.Success(body))
            } else {
                // A successful status with a null body, or a false success flag, still posts
                // Error; a null message turns into the text "null".
                resetLiveData.postValue(UiState.Error(body?.message.toString()))
            }
        } else {
            // With no error body nothing more is posted, so the state stays at Loading.
            response.errorBody()?.string()?.let { errorBody ->
                val errorResponse = Gson().fromJson(errorBody, LogOutResponse::class.java)
                resetLiveData.postValue(UiState.Error(errorResponse.message))
            }
        }
    } catch (e: Exception) {
        // Exceptions from the request or from parsing the error body end as Error, and a null
        // exception message becomes "null".
        resetLiveData.postValue(UiState.Error(e.message.toString()))
        e.printStackTrace()
    }
}
