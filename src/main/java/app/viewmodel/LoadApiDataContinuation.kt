/*
 * Fetches account types and posts only the response's data field on apiDataLiveData, not the whole
 * response. Error replies take their message from the error body, read as ApiResponse. Thrown
 * exceptions post Error with their message, or with empty text.
 */
package app.viewmodel

import com.pellemex.expensemanager.account.model.ApiResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun WalletViewModel.loadApiData() {
    apiDataLiveData.postValue(UiState.Loading)
    try {
        val response = walletRepository.apiService.getAccountTypes()

        if (response.isSuccessful) {
            val apiResponse = response.body()
            if (apiResponse != null && apiResponse.success) {

                val data = apiResponse.data
                apiDataLiveData.postValue(UiState.Success(data))
            }
        } else {
            val errorJson = response.errorBody()?.string()
            if (errorJson != null) {
                // A body that is not JSON makes Gson throw, and empty text gives null that fails
                // the cast; both are caught below.
                val errorResponse = com.google.gson.Gson()
                    .fromJson(errorJson, ApiResponse::class.java) as ApiResponse
                apiDataLiveData.postValue(UiState.Error(errorResponse.message))
            }
        }
    } catch (e: Exception) {
        apiDataLiveData.postValue(UiState.Error(e.message ?: ""))
    }
}
