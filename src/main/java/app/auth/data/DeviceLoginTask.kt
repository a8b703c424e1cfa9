/*
 * Runs a guest login for one device id and reports it through deviceLoginState as Loading, then
 * Success or Error, except when a non-2xx reply has no error body. The parsed reply, the server's
 * JSON error body and any thrown exception all end in that one LiveData, so screens observing it
 * need no other callback.
 */
package app.auth.data

import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.LoginResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun deviceLoginTask(ViewModel: LoginViewModel, deviceId: String) {
    // Setting value rather than calling postValue requires the main thread, which the launching
    // scope must provide.
    ViewModel.deviceLoginState.value = UiState.Loading
    try {
        val param = HashMap<String, String>()
        param["deviceId"] = deviceId

        val response =
            ViewModel.loginRepository.apiService.guestLogin(param)

        if (response.raw().isSuccessful) {   // 2xx response
            val body = response.body()
            if (body?.success == true) {
                ViewModel.deviceLoginState.value = UiState.Success(body)
            } else {
                // A 2xx reply with success false, or with an empty body, falls back to the HTTP
                // status text of the reply.
                ViewModel.deviceLoginState.value = UiState.Error(body?.message ?: response.message())
            }
        } else {
            // if server responds with 400 bad requrest or 500 internal server error
            val errorJson = response.errorBody()?.string()
            errorJson?.let {
                val errorResponse = Gson().fromJson(
                    errorJson,
                    LoginResponse::class.java
                )
                ViewModel.deviceLoginState.value =
                    UiState.Error(errorResponse.message)
            }
        }
    } catch (e: Exception) {
        ViewModel.deviceLoginState.value = UiState.Error(e.message.toString())
    }
}

/** The coroutine block form the screens launch. */
fun DeviceLoginTask(viewModel: LoginViewModel, deviceId: String): suspend CoroutineScope.() -> Unit = { deviceLoginTask(viewModel, deviceId) }
