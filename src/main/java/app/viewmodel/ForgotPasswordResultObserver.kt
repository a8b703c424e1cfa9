/*
 * Receives the reply to an asynchronous forgot-password call and turns it into a UiState on the
 * view model's forgotPasswordResultLiveData. onResponse handles any HTTP reply that arrived.
 * onFailure covers calls that ended without a usable reply. A 2xx body with success true is posted
 * as Success. Failed replies post Error with the server's message where one can be read, and
 * otherwise with the HTTP status message.
 */
package app.viewmodel

import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordResultObserver (private val viewModel: WalletViewModel) : Callback<ForgotPasswordResponse> {
    override fun onResponse(call: Call<ForgotPasswordResponse>, response: Response<ForgotPasswordResponse>) {
        if (response.isSuccessful) {
            // An empty 2xx body gives null here and goes to the else branch, which then posts the
            // HTTP status message.
            val apiResponse = response.body() as ForgotPasswordResponse?
            if (apiResponse != null && apiResponse.success) {
                viewModel.forgotPasswordResultLiveData.postValue(UiState.Success(apiResponse))
            } else {
                viewModel.forgotPasswordResultLiveData.postValue(UiState.Error(apiResponse?.message ?: response.message()))
            }
        } else {
            val errorJson = response.errorBody()?.string()
            if (errorJson != null) {
                // An empty or non-JSON body falls back to the HTTP status message.
                val errorResponse = try {
                    com.google.gson.Gson()
                        .fromJson(errorJson, ForgotPasswordResponse::class.java) as? ForgotPasswordResponse
                } catch (e: com.google.gson.JsonParseException) {
                    null
                }


                // Gson returns null for empty text, so both empty and malformed error bodies end
                // up using response.message().
                viewModel.forgotPasswordResultLiveData.postValue(UiState.Error(if (errorResponse != null) errorResponse.message.toString() else response.message()))
            }
        }
    }

    override fun onFailure(call: Call<ForgotPasswordResponse>, t: Throwable) {
        viewModel.forgotPasswordResultLiveData.postValue(UiState.Error(t.message.toString()))
    }
}
