/*
 * Calls the logout endpoint with no parameters and reports the result on logoutState, which
 * LoginViewModel also exposes as loadingState and logoutLiveData.
 */
package app.auth.data

import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.LogOutResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun logOutTask(ViewModel: LoginViewModel) {
    ViewModel.logoutState.value = UiState.Loading
    try {
        val response = ViewModel.loginRepository.apiService.logout()

        if (response.raw().isSuccessful) {   // 2xx response
            val data = response.body()
            if (data?.success == true) {
                ViewModel.logoutState.value = UiState.Success(data)
            } else {
                // A reply with success false yields the server's message, or the HTTP status text
                // when that message is null.
                ViewModel.logoutState.value = UiState.Error(data?.message ?: response.message())
            }
        } else {
            // if server responds with 400 bad requrest or 500 internal server error
            val errorJson = response.errorBody()?.string()
            errorJson?.let {
                val errorResponse = Gson().fromJson(
                    errorJson,
                    LogOutResponse::class.java
                )
                ViewModel.logoutState.value = UiState.Error(errorResponse.message)
            }
        }
    } catch (e: Exception) {
        // A null exception message becomes the string "null", because toString is called on the
        // nullable value.
        ViewModel.logoutState.value = UiState.Error(e.message.toString())
        e.printStackTrace()
    }
}
