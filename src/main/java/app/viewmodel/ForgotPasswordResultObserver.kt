package app.viewmodel

import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState
import network.ApiCall
import network.ApiCallback
import network.ApiResponse2

class ForgotPasswordResultObserver (private val viewModel: WalletViewModel) : ApiCallback {
    override fun onResponse(call: ApiCall, response: ApiResponse2) {
        // A non-2xx reply carries its reason in the error body, so each branch reads a different
        // payload.
        if (response.rawResponse.isSuccessful()) {
            val apiResponse = response.body as ForgotPasswordResponse?
            if (apiResponse != null && apiResponse.success) {
                viewModel.forgotPasswordResultLiveData.h(UiState.Success(apiResponse))
            }
        } else {
            val errorJson = response.errorBody?.string()
            if (errorJson != null) {
                val errorResponse = com.google.gson.Gson()
                    .b(ForgotPasswordResponse::class.java, errorJson) as ForgotPasswordResponse


                viewModel.forgotPasswordResultLiveData.h(UiState.Error(errorResponse.message.toString()))
            }
        }
    }

    /**
     * Transport failures arrive here instead of onResponse. A null message becomes the text "null"
     * through toString().
     */
    override fun onFailure(call: ApiCall, t: Throwable) {
        viewModel.forgotPasswordResultLiveData.h(UiState.Error(t.message.toString()))
    }
}
