/*
 * Signs in with email and password through apiService.login and reports the outcome on
 * viewModel.signUpState. LoginCoroutine wraps runLogin in a block for a scope to launch. The state
 * goes to Loading first, then to Success only when a body exists and reports success, and
 * otherwise to Error with the best message available.
 */
package app.auth.data

import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.LoginResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun runLogin(
    viewModel: LoginViewModel,
    email: String,
    password: String
) {
    viewModel.signUpState.value = UiState.Loading
    try {
        // Only the email and password keys are sent.
        val params = hashMapOf("email" to email, "password" to password)
        val response = viewModel.loginRepository.apiService.login(params)
        if (response.isSuccessful) {
            val myResponse = response.body()
            if (myResponse != null && myResponse.success) {
                viewModel.signUpState.value = UiState.Success(myResponse)
            } else {
                // A 2xx reply without a successful body uses the body's message, or the HTTP
                // status text when the body is null.
                viewModel.signUpState.value = UiState.Error(myResponse?.message ?: response.message())
            }
        } else {
            val jObjError = response.errorBody()?.string()
            if (jObjError != null) {
                // A non-2xx error body is parsed as LoginResponse to read its message.
                val myResponse = Gson().fromJson(jObjError, LoginResponse::class.java)
                viewModel.signUpState.value = UiState.Error(myResponse.message)
            }
        }
    } catch (e: Exception) {
        // The stack trace is printed only in this function, before the failure becomes an Error
        // state.
        e.printStackTrace()
        viewModel.signUpState.value = UiState.Error(e.message.toString())
    }
}

/** The coroutine block form the screens launch. */
fun LoginCoroutine(viewModel: LoginViewModel, email: String, password: String): suspend CoroutineScope.() -> Unit = { runLogin(viewModel, email, password) }
