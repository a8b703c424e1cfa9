/*
 * Handles the result of the forgot-password resend call and posts it to
 * forgotPasswordResendLiveData as Success or Error. Transport failures arrive in onFailure and
 * HTTP replies in onResponse. A reply counts as success only when the HTTP status is 2xx and the
 * body's success flag is true.
 */
package app.viewmodel

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordResendCallback(private val viewModel: WalletViewModel) : Callback<ForgotPasswordResponse> {
        override fun onFailure(call: Call<ForgotPasswordResponse>, t: Throwable) {
                // A throwable without a message posts the text "null".
                viewModel.forgotPasswordResendLiveData.value = UiState.Error(t.message.toString())
        }

        override fun onResponse(call: Call<ForgotPasswordResponse>, response: Response<ForgotPasswordResponse>) {
                // The as? cast yields null for a missing body, and in that case nothing is posted.
                if (response.isSuccessful) {
                        (response.body() as? ForgotPasswordResponse)?.let {
                                // An HTTP success whose body has success false posts an Error.
                                if (it.success) viewModel.forgotPasswordResendLiveData.value = UiState.Success(it)
                                else viewModel.forgotPasswordResendLiveData.value = UiState.Error(it.message ?: response.message())
                        }
                } else {
                        // string() reads the error body as text; when there is no error body,
                        // nothing is posted.
                        val errorJson = response.errorBody()?.string()
                        if (errorJson != null) {
                                // An empty or non-JSON body falls back to the HTTP status message.
                                val errorResponse = try {
                                  Gson()
                                    .fromJson(errorJson, ForgotPasswordResponse::class.java)
                                } catch (e: JsonParseException) {
                                  // Only JsonParseException is caught here, and Gson's syntax
                                  // errors are subclasses of it, so malformed JSON lands in this
                                  // branch.
                                  null
                                }
                                // For example, an error body {"message":"x"} posts "x", while
                                // {"success":false} posts "null" because message is absent there.
                                viewModel.forgotPasswordResendLiveData.value =
                                  UiState.Error(if (errorResponse != null) errorResponse.message.toString() else response.message())
                        }
                }
        }
}
