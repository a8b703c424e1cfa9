/*
 * Logs the user out through the API and posts the outcome on dateLiveData: Loading first, then
 * Success with the whole LogOutResponse, or Error.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.LogOutResponse
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.launch

fun WalletViewModel.logOut() {
    viewModelScope.launch {
        dateLiveData.value = UiState.Loading
        try {
            val response = walletRepository.apiService.logout()
            if (response.isSuccessful) {
                response.body()?.let {
                    // Only a true success flag posts Success; otherwise the last value stays
                    // Loading.
                    if (it.success) {
                        dateLiveData.value =  UiState.Success(it)
                    }
                }

            } else {
                // The error body is parsed as a LogOutResponse so its message can be shown; if the
                // JSON is malformed, the catch below handles the exception.
                response.errorBody()?.string()?.let { errorBody ->
                    val errorResponse = Gson().fromJson(errorBody, LogOutResponse::class.java)
                    dateLiveData.value = UiState.Error(errorResponse.message)
                }
            }
        } catch (e: Exception) {
            dateLiveData.value = UiState.Error("${e.message}")
            e.printStackTrace()
        }
    }
}
