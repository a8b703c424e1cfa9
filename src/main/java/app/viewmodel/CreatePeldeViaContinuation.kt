/*
 * Calls the API's deletePeldeVia endpoint with the token and reports progress through
 * peldeViaLiveData as UiState values: Loading first, then Success or Error. The builder at the end
 * wraps this suspend extension in a lambda that a coroutine scope can launch.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import com.pellemex.expensemanager.peldeVia.model.CreatePeldeViaResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun WalletViewModel.createPeldeViaContinuation(token: String) {
        peldeViaLiveData.postValue(UiState.Loading)
        try {
            val response = walletRepository.apiService.deletePeldeVia(token)
            if (response.isSuccessful) {
                val peldeViaResponse: CreatePeldeViaResponse? = response.body()
                // Success needs a decoded body whose success flag is true. Otherwise the error
                // text is the body's message, or the HTTP status message when the body or its
                // message is null.
                if (peldeViaResponse != null && peldeViaResponse.success) peldeViaLiveData.postValue(UiState.Success(peldeViaResponse))
                else peldeViaLiveData.postValue(UiState.Error(peldeViaResponse?.message ?: response.message()))
            } else {
                val errorBody = response.errorBody()?.string()
                // With no error body nothing more is posted, so observers keep the Loading state.
                if (errorBody != null) {
                    val apiResponse = Gson().fromJson(errorBody, CreatePeldeViaResponse::class.java)
                    peldeViaLiveData.postValue(UiState.Error(apiResponse.message))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            peldeViaLiveData.postValue(UiState.Error(e.message ?: e.toString()))
        }
    }

/** The coroutine block form that callers launch. */
fun CreatePeldeViaContinuation(viewModel: WalletViewModel, token: String, completion: Continuation<*>? = null): suspend CoroutineScope.() -> Unit =
    { viewModel.createPeldeViaContinuation(token) }
