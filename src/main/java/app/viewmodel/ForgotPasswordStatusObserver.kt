package app.viewmodel

import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Same flow as ForgotPasswordResultObserver, but it writes to forgotPasswordStatusLiveData, so the
 * two requests keep separate states.
 */
class ForgotPasswordStatusObserver(private val viewModel: WalletViewModel) : Callback<ForgotPasswordResponse> {
    override fun onResponse(call: Call<ForgotPasswordResponse>, response: Response<ForgotPasswordResponse>) {
        if (response.isSuccessful) {
            val apiResponse = response.body() as ForgotPasswordResponse?
            if (apiResponse != null) {
                // A 2xx reply whose success is false publishes an Error.
                if (apiResponse.success) {

                    viewModel.forgotPasswordStatusLiveData.postValue(UiState.Success(apiResponse))
                } else {
                    viewModel.forgotPasswordStatusLiveData.postValue(UiState.Error(apiResponse.message ?: response.message()))
                }
            }
        } else {
            val errorJson = response.errorBody()?.string()
            if (errorJson != null) {
                // The error body is parsed with the same ForgotPasswordResponse shape, and only
                // its message is used. An empty or non-JSON body falls back to the HTTP status
                // message.
                val errorResponse = try {
                    com.google.gson.Gson()
                        .fromJson(errorJson, ForgotPasswordResponse::class.java) as? ForgotPasswordResponse
                } catch (e: com.google.gson.JsonParseException) {
                    null
                }


                viewModel.forgotPasswordStatusLiveData.postValue(UiState.Error(if (errorResponse != null) errorResponse.message.toString() else response.message()))
            }
        }
    }

    override fun onFailure(call: Call<ForgotPasswordResponse>, t: Throwable) {
        // A Throwable without a message yields "null" here.
        viewModel.forgotPasswordStatusLiveData.postValue(UiState.Error(t.message.toString()))
    }
}
