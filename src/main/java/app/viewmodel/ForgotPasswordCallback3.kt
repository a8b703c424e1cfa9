/*
 * Receives the result of an asynchronous Retrofit forgot-password call and reports it on
 * updateStatusLiveData. Unlike the coroutine helpers, it posts no Loading state itself. Retrofit
 * calls onFailure when no HTTP response was obtained and onResponse for any HTTP reply, successful
 * or not.
 */
package app.viewmodel

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordCallback3(private val viewModel: WalletViewModel) : Callback<ForgotPasswordResponse> {
    /**
     * Because toString is called on the nullable message, a throwable with no message is posted as
     * the literal text null.
     */
    override fun onFailure(call: Call<ForgotPasswordResponse>, throwable: Throwable) {
        // Handle failure
        viewModel.updateStatusLiveData.postValue(
            UiState.Error(throwable.message.toString())
        )
    }

    /**
     * An empty or non-JSON error body falls back to the HTTP status message.
     */
    override fun onResponse(call: Call<ForgotPasswordResponse>, response: Response<ForgotPasswordResponse>) {
        if (response.isSuccessful) {
            val body = response.body() as? ForgotPasswordResponse
            if (body?.success == true) {
                viewModel.updateStatusLiveData.postValue(
                    UiState.Success(body)
                )
            } else {
                viewModel.updateStatusLiveData.postValue(UiState.Error(body?.message ?: response.message()))
            }
        } else {
            val errorBody = response.errorBody()?.string()
            errorBody?.let {
                // Gson's syntax errors subclass JsonParseException, so malformed JSON also takes
                // this null fallback.
                val errorResponse = try {
                    Gson().fromJson(errorBody, ForgotPasswordResponse::class.java)
                } catch (e: JsonParseException) {
                    null
                }
                viewModel.updateStatusLiveData.postValue(
                    UiState.Error(if (errorResponse != null) errorResponse.message.toString() else response.message())
                )
            }
        }
    }
}
