/*
 * Requests a password-reset OTP for an email address and publishes the result to
 * viewModel.sessionState. ForgotPasswordCoroutine returns a block that calls runForgotPassword
 * only when a scope launches it, so building the block sends nothing.
 */
package app.auth.data

import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun runForgotPassword(viewModel: LoginViewModel, email: String) {
    viewModel.sessionState.value = UiState.Loading
    try {
        // The server receives a single "email" key, with the value sent exactly as passed,
        // untrimmed.
        val params: HashMap<String, String> = hashMapOf("email" to email)
        val response = viewModel.loginRepository.apiService.requestPasswordResetOtp(params)
        if (response.isSuccessful) {
            val myResponse = response.body()
            if (myResponse != null && myResponse.success) {
                viewModel.sessionState.value = UiState.Success(myResponse)
            } else {
                // A 2xx reply with a null body or success=false falls back from the body's message
                // to the HTTP status text.
                viewModel.sessionState.value = UiState.Error(myResponse?.message ?: response.message())
            }
        } else {
            val jObjError = response.errorBody()?.string()
            if (jObjError != null) {
                // For a non-2xx reply, the error body text is parsed as ForgotPasswordResponse to
                // read its message.
                val myResponse = Gson().fromJson(jObjError, ForgotPasswordResponse::class.java)
                viewModel.sessionState.value = UiState.Error(myResponse.message)
            }
        }
    } catch (e: Exception) {
        // Any thrown exception ends in Error with its message, which reads "null" when the
        // exception has none.
        viewModel.sessionState.value = UiState.Error(e.message.toString())
    }

}

/** The coroutine block form the screens launch. */
fun ForgotPasswordCoroutine(viewModel: LoginViewModel, email: String): suspend CoroutineScope.() -> Unit = { runForgotPassword(viewModel, email) }
