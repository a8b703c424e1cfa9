/*
 * Turns the result of an asynchronous Retrofit call that returns a ForgotPasswordResponse into a
 * UiState on the view model's fetchByIdLiveData. Retrofit calls onResponse when any HTTP response
 * arrives, whatever its status, and calls onFailure when none does. No Loading state is posted
 * here.
 */
package app.viewmodel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState

class ForgotPasswordCallback(private val viewModel: WalletViewModel) : Callback<ForgotPasswordResponse> {
    override fun onFailure(call: Call<ForgotPasswordResponse>, t: Throwable) {
        // A null throwable message becomes the text "null".
        viewModel.fetchByIdLiveData.postValue(UiState.Error(t.message.toString()))
    }

    override fun onResponse(call: Call<ForgotPasswordResponse>, response: Response<ForgotPasswordResponse>) {
        if (response.isSuccessful) {
            val responseModel = response.body()
            // A success flag that is not true posts an Error.
            if (responseModel?.success == true) {
                viewModel.fetchByIdLiveData.postValue(UiState.Success(responseModel))
            } else {
                viewModel.fetchByIdLiveData.postValue(UiState.Error(responseModel?.message ?: response.message()))
            }
        } else {
            // string() consumes the error body stream, so the body is read once and kept.
            val errorBody = response.errorBody()?.string()
            // When there is no error body, nothing is posted.
            if (errorBody != null) {
                val errorResponse = try {
                    Gson().fromJson(errorBody, ForgotPasswordResponse::class.java)
                } catch (e: JsonParseException) {
                    null
                }
                // toString() turns a null message into the text "null". An empty or non-JSON body
                // falls back to the HTTP status message.
                viewModel.fetchByIdLiveData.postValue(UiState.Error(if (errorResponse != null) errorResponse.message.toString() else response.message()))
            }
        }
    }
}
