/*
 * Submits a new password and its confirmation under the given token and reports the outcome on
 * resetPasswordState. The token is passed through even when it is null. Success bodies and error
 * bodies are both read as ForgotPasswordResponse.
 */
package app.auth.data

import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun ResetPasswordTask(
    ViewModel: LoginViewModel,
    token: String?,
    password: String,
    confirmPassword: String
) {
    ViewModel.resetPasswordState.value = UiState.Loading
    try {
        val param = HashMap<String, String>()
        param["password"] = password
        // This key is snake_case, unlike the deviceId key sent by the login tasks.
        param["confirm_password"] = confirmPassword

        val response =
            ViewModel.loginRepository.apiService.resetPassword(token, param)

        if (response.raw().isSuccessful) {   // 2xx response
            val body = response.body()
            if (body?.success == true) {
                ViewModel.resetPasswordState.value = UiState.Success(body)
            } else {
                ViewModel.resetPasswordState.value = UiState.Error(body?.message ?: response.message())
            }
        } else {
            // fires for both, bad requrest and internal server error
            val errorJson = response.errorBody()?.string()
            errorJson?.let {
                // An error body that is not JSON makes Gson throw, and the catch below then posts
                // the exception message instead.
                val errorResponse = Gson().fromJson(
                    errorJson,
                    ForgotPasswordResponse::class.java
                )
                ViewModel.resetPasswordState.value =
                    UiState.Error(errorResponse.message)
            }
        }
    } catch (e: Exception) {
        // Every failure after Loading is posted ends as Error here, so an exception never leaves
        // the state at Loading.
        ViewModel.resetPasswordState.value = UiState.Error(e.message.toString())
    }
}
