/*
 * Checks an OTP for an email and reports the result on verifyOtpState. That state's type allows
 * null, so the OTP screen can reset it through clearVerifyOtpState. The VerifyOtpTask wrapper maps
 * a null email to an empty one, and LoginViewModel.verifyOtp does the same before it calls this
 * function directly.
 */
package app.auth.data

import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.VerifyOtpResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun verifyOtpTask(ViewModel: LoginViewModel, email: String, otp: String) {
    ViewModel.verifyOtpState.value = UiState.Loading
    try {
        val param = HashMap<String, String>()
        param["email"] = email
        param["otp"] = otp

        val response =
            ViewModel.loginRepository.apiService.verifyOtp(param)

        if (response.raw().isSuccessful) {   // 2xx response
            val body = response.body()
            if (body?.success == true) {
                ViewModel.verifyOtpState.value = UiState.Success(body)
            } else {
                // Unlike the other tasks, a failed 2xx reply with no message uses a fixed text
                // rather than the HTTP status text.
                ViewModel.verifyOtpState.value =
                    UiState.Error(body?.message ?: "Verification failed")
            }
        } else {
            // fires for both, bad requrest and internal server error
            val errorJson = response.errorBody()?.string()
            errorJson?.let {
                val errorResponse = Gson().fromJson(
                    errorJson,
                    VerifyOtpResponse::class.java
                )
                ViewModel.verifyOtpState.value =
                    UiState.Error(errorResponse.message)
            }
        }
    } catch (e: Exception) {
        // Any failure, including a malformed error body, ends here as Error, so the state never
        // stays Loading after an exception.
        ViewModel.verifyOtpState.value = UiState.Error(e.message.toString())
    }
}

/** The coroutine block form the screens launch. */
fun VerifyOtpTask(viewModel: LoginViewModel, email: String?, otp: String): suspend CoroutineScope.() -> Unit = { verifyOtpTask(viewModel, email ?: "", otp) }
