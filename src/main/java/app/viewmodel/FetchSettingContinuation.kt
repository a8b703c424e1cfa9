package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.UiState

/**
 * token goes straight to the fetch call, unchanged.
 */
suspend fun WalletViewModel.fetchSettingContinuation(token: String) {
        fetchSettingLiveData.h(UiState.Loading)
        try {
            val response = walletRepository.apiService.fetchSettingContinuation(token)
            if (response.rawResponse.isSuccessful()) {
                val settingResponse: SettingApiResponse? = response.body
                // Success carries the response's message text, not a data payload.
                if (settingResponse?.success == true) fetchSettingLiveData.h(UiState.Success(settingResponse.message.toString()))
            } else {
                val errorBody = response.errorBody?.string()
                if (errorBody != null) {
                    val apiResponse = Gson().b(SettingApiResponse::class.java, errorBody)
                    fetchSettingLiveData.h(UiState.Error(apiResponse.message.toString()))
                }
            }
        } catch (e: Exception) {
            // A null exception message becomes the literal text "null" here.
            fetchSettingLiveData.h(UiState.Error(e.message.toString()))
        }
    }
