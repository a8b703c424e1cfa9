/*
 * Registers a login with username, password, device id and device token through
 * loginRepository.register, and mirrors the outcome into viewModel.registerState as Loading, then
 * Success or Error. It handles responses like the other auth calls, with LoginResponse as the
 * shape parsed from error bodies.
 */
package app.auth.data

import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.LoginResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun runCredentialsLogin(viewModel: LoginViewModel,
                                username: String,
    password: String,
    deviceId: String,
    deviceToken: String
                                ) {
    viewModel.registerState.value = UiState.Loading
    try {
        // The repository receives the raw values, and no parameter map is built here.
        val response = viewModel.loginRepository.register(username, password, deviceId, deviceToken)
        if (response.isSuccessful) {
            val myResponse = response.body()
            if (myResponse != null && myResponse.success) {
                viewModel.registerState.value = UiState.Success(myResponse)
            } else {
                // This covers a 2xx reply whose body is null or reports success=false; the HTTP
                // status text is used when the body has no message.
                viewModel.registerState.value = UiState.Error(myResponse?.message ?: response.message())
            }
        } else {
            val jObjError = response.errorBody()?.string()
            if (jObjError != null) {
                // A non-2xx error body must parse as LoginResponse JSON to yield its message.
                val myResponse = Gson().fromJson(jObjError, LoginResponse::class.java)
                viewModel.registerState.value = UiState.Error(myResponse.message)
            }
        }
    } catch (e: Exception) {
        viewModel.registerState.value = UiState.Error(e.message.toString())
    }
}
