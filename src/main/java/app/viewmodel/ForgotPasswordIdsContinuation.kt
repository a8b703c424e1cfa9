/*
 * Sends the ids to the API's deletePayee endpoint in a map under the key ids. It posts Loading,
 * then either Success with the whole response or Error with a message, to forgotPasswordLiveData.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun WalletViewModel.forgotPasswordIdsContinuation(ids: Array<String>) {
        forgotPasswordLiveData.postValue(UiState.Loading)
        try {
            val response = walletRepository.apiService.deletePayee(hashMapOf("ids" to ids))
            if (response.isSuccessful) {
                val forgotPasswordResponse: ForgotPasswordResponse? = response.body()
                // If the body is missing or reports failure, nothing else is posted.
                if (forgotPasswordResponse != null && forgotPasswordResponse.success) forgotPasswordLiveData.postValue(UiState.Success(forgotPasswordResponse))
            } else {
                val errorBody = response.errorBody()?.string()
                if (errorBody != null) {
                    val apiResponse = Gson().fromJson(errorBody, ForgotPasswordResponse::class.java)
                    forgotPasswordLiveData.postValue(UiState.Error(apiResponse.message))
                }
            }
        } catch (e: Exception) {
            // An exception without a message yields an empty error text.
            forgotPasswordLiveData.postValue(UiState.Error(e.message ?: ""))
        }
    }
