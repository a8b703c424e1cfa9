package app.auth.data

import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.LoginResponse
import com.pellemex.expensemanager.settings.model.UiState

/**
 * The map keys "token" and "deviceId" are sent exactly as written, so renaming them changes the
 * request.
 */
suspend fun tokenLoginTask(
    ViewModel: LoginViewModel,
    token: String,
    deviceId: String
) {
    ViewModel.tokenLoginState.value = UiState.Loading
    try {
        val param = HashMap<String, String>()
        param["token"] = token
        param["deviceId"] = deviceId

        val response =
            ViewModel.loginRepository.apiService.loginWithFirebase(param)

        // isSuccessful holds for codes 200 to 299. A 2xx reply still needs success == true before
        // Success is posted; otherwise Error is posted.
        if (response.raw().isSuccessful) {   // 2xx response
            val body = response.body()
            if (body?.success == true) {
                ViewModel.tokenLoginState.value = UiState.Success(body)
            } else {
                ViewModel.tokenLoginState.value = UiState.Error(body?.message ?: response.message())
            }
        } else {
            // if server responds with 400 bad requrest or 500 internal server error
            val errorJson = response.errorBody()?.string()
            errorJson?.let {
                val errorResponse = Gson().fromJson(
                    errorJson,
                    LoginResponse::class.java
                )
                ViewModel.tokenLoginState.value =
                    UiState.Error(errorResponse.message)
            }
        }
    } catch (e: Exception) {
        // A null exception message becomes the text "null" here.
        ViewModel.tokenLoginState.value = UiState.Error(e.message.toString())
    }
}
