package app.viewmodel

import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState
import network.ApiCall
import network.ApiCallback
import network.ApiResponse2

/**
 * Same flow as ForgotPasswordResultObserver, but it writes to forgotPasswordStatusLiveData, so the
 * two requests keep separate states.
 */
class ForgotPasswordStatusObserver(private val viewModel: WalletViewModel) : ApiCallback {
    override fun onResponse(call: ApiCall, response: ApiResponse2) {
        if (response.rawResponse.isSuccessful()) {
            val apiResponse = response.body as ForgotPasswordResponse?
            if (apiResponse != null) {
                // A 2xx reply whose success is false publishes nothing.
                if (apiResponse.success) {

                    viewModel.forgotPasswordStatusLiveData.h(UiState.Success(apiResponse))
                }
            }
        } else {
            val errorJson = response.errorBody?.string()
            if (errorJson != null) {
                // The error body is parsed with the same ForgotPasswordResponse shape, and only
                // its message is used.
                val errorResponse = com.google.gson.Gson()
                    .b(ForgotPasswordResponse::class.java, errorJson) as ForgotPasswordResponse


                viewModel.forgotPasswordStatusLiveData.h(UiState.Error(errorResponse.message.toString()))
            }
        }
    }

    override fun onFailure(call: ApiCall, t: Throwable) {
        // A Throwable without a message yields "null" here.
        viewModel.forgotPasswordStatusLiveData.h(UiState.Error(t.message.toString()))
    }
}
