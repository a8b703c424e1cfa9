/*
 * Asks the server for a password-reset OTP for one email and reports the outcome on
 * forgotPasswordState. It posts Loading, then Success or Error, like the other auth tasks. The
 * wrapper at the end turns a null email into an empty one before the call.
 */
package app.auth.data

import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun forgotPasswordEmailTask(ViewModel: LoginViewModel, email: String) {
    ViewModel.forgotPasswordState.value = UiState.Loading
    try {
        val param = HashMap<String, String>()
        param["email"] = email

        val response =
            ViewModel.loginRepository.apiService.requestPasswordResetOtp(param)

        if (response.raw().isSuccessful) {   // 2xx response
            val body = response.body()
            // Only a body with success true counts, so a 2xx reply with success false still
            // becomes Error.
            if (body?.success == true) {
                ViewModel.forgotPasswordState.value = UiState.Success(body)
            } else {
                ViewModel.forgotPasswordState.value = UiState.Error(body?.message ?: response.message())
            }
        } else {
            // fires for both, bad requrest and internal server error
            val errorJson = response.errorBody()?.string()
            // When the error body is absent, no new state is posted, so the observer keeps seeing
            // Loading.
            errorJson?.let {
                val errorResponse = Gson().fromJson(
                    errorJson,
                    ForgotPasswordResponse::class.java
                )
                ViewModel.forgotPasswordState.value =
                    UiState.Error(errorResponse.message)
            }
        }
    } catch (e: Exception) {
        ViewModel.forgotPasswordState.value = UiState.Error(e.message.toString())
    }
}

/** The coroutine block form the screens launch. */
fun ForgotPasswordEmailTask(viewModel: LoginViewModel, email: String?): suspend CoroutineScope.() -> Unit = { forgotPasswordEmailTask(viewModel, email ?: "") }
