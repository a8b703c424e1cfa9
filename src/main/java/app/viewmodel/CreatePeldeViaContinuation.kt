package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.peldeVia.model.CreatePeldeViaResponse
import com.pellemex.expensemanager.settings.model.UiState

/**
 * token is the only input and is passed to the create call unchanged.
 */
suspend fun WalletViewModel.createPeldeViaContinuation(token: String) {
        peldeViaLiveData.h(UiState.Loading)
        try {
            val response = walletRepository.apiService.createPeldeViaContinuation(token)
            if (response.rawResponse.isSuccessful()) {
                val peldeViaResponse: CreatePeldeViaResponse? = response.body
                // The whole response goes into Success only when it is non-null and flagged
                // success.
                if (peldeViaResponse != null && peldeViaResponse.success) peldeViaLiveData.h(UiState.Success(peldeViaResponse))
            } else {
                val errorBody = response.errorBody?.string()
                if (errorBody != null) {
                    // The error body is parsed into the same type as the success body, and only
                    // its message is used.
                    val apiResponse = Gson().b(CreatePeldeViaResponse::class.java, errorBody)
                    peldeViaLiveData.h(UiState.Error(apiResponse.message))
                }
            }
        } catch (e: Exception) { e.printStackTrace() }
    }
