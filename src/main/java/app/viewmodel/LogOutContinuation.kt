/*
 * Calls the API's logout endpoint and reports Loading, then Success with the decoded response or
 * Error with a message, through dateLiveData.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.LogOutResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun WalletViewModel.logOutContinuation() {
        dateLiveData.postValue(UiState.Loading)
        try {
            val response = walletRepository.apiService.logout()
            if (response.isSuccessful) {
                val logOutResponse: LogOutResponse? = response.body()
                // A null body or a false success flag posts nothing further.
                if (logOutResponse != null && logOutResponse.success) dateLiveData.postValue(UiState.Success(logOutResponse))
            } else {
                val errorBody = response.errorBody()?.string()
                if (errorBody != null) {
                    val apiResponse = Gson().fromJson(errorBody, LogOutResponse::class.java)
                    dateLiveData.postValue(UiState.Error(apiResponse.message))
                }
            }
        } catch (e: Exception) {
            // The state is posted before the stack trace is printed. A null exception message
            // becomes the text null.
            dateLiveData.postValue(UiState.Error(e.message.toString()))
            e.printStackTrace()
        }
    }
