package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.LogOutResponse
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Logout results are reported through dateLiveData, not through a logout-specific live data.
 */
suspend fun WalletViewModel.logOutContinuation() {
        dateLiveData.h(UiState.Loading)
        try {
            val response = walletRepository.apiService.logOutContinuation()
            if (response.rawResponse.isSuccessful()) {
                val logOutResponse: LogOutResponse? = response.body
                // Success needs both a non-null body and a true success flag.
                if (logOutResponse != null && logOutResponse.success) dateLiveData.h(UiState.Success(logOutResponse))
            } else {
                val errorBody = response.errorBody?.string()
                if (errorBody != null) {
                    val apiResponse = Gson().b(LogOutResponse::class.java, errorBody)
                    dateLiveData.h(UiState.Error(apiResponse.message))
                }
            }
        } catch (e: Exception) {
            // Throwable.message may be null; toString() then yields the text "null".
            dateLiveData.h(UiState.Error(e.message.toString()))
            e.printStackTrace()
        }
    }
