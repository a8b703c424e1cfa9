/*
 * Sends the old and new passwords to the change-password endpoint and reports progress through
 * viewModel.updateState, first as Loading and then as Success or Error. Control goes from a
 * key/value map into the API call and then splits on HTTP success, on whether a body is present,
 * and on the body's success flag. ChangePasswordCoroutine only builds a block that calls
 * runChangePassword, so nothing is sent until a scope launches that block.
 */
package app.auth.data

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun runChangePassword(viewModel: LoginViewModel,
                              oldPassword: String,
    password: String,
    confirmPassword: String
                              ) {
    // Loading is published before any network work, so observers see it even when the call throws.
    viewModel.updateState.value = UiState.Loading
    try {
        val params = hashMapOf("old_password" to oldPassword,
                               "password" to password, "confirm_password" to confirmPassword)
        val response = viewModel.loginRepository.apiService.changePassword(params)
        if (response.isSuccessful) {
            val myResponse = response.body()
            if (myResponse != null && myResponse.success) {
                viewModel.updateState.value = UiState.Success(myResponse)
            } else {
                // A 2xx reply can still fail: a missing body or success=false gives the body's
                // message, or else the HTTP status text from response.message().
                viewModel.updateState.value = UiState.Error(myResponse?.message ?: response.message())
            }
        } else {
            val jObjError = response.errorBody()?.string()
            if (jObjError != null) {
                // For a non-2xx reply, the error body is read as a string and parsed into the
                // ForgotPasswordResponse shape to get its message.
                val myResponse = Gson().fromJson(jObjError, ForgotPasswordResponse::class.java)
                viewModel.updateState.value = UiState.Error(myResponse.message)
            }
        }
    } catch (e: Exception) {
        // Any exception, including a network or parse failure, becomes an Error holding the
        // exception message; a null message turns into the text "null".
        viewModel.updateState.value = UiState.Error(e.message.toString())
    }
}

/** The coroutine block form the screens launch. */
fun ChangePasswordCoroutine(viewModel: LoginViewModel, oldPassword: String, password: String, confirmPassword: String, completion: Continuation<*>? = null): suspend CoroutineScope.() -> Unit = { runChangePassword(viewModel, oldPassword, password, confirmPassword) }
