package app.viewmodel

import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordResultObserver (private val viewModel: WalletViewModel) : Callback<ForgotPasswordResponse> {
    override fun onResponse(call: Call<ForgotPasswordResponse>, response: Response<ForgotPasswordResponse>) {
        // A non-2xx reply carries its reason in the error body, so each branch reads a different
        // payload.
        if (response.isSuccessful) {
            val apiResponse = response.body() as ForgotPasswordResponse?
            if (apiResponse != null && apiResponse.success) {
                viewModel.forgotPasswordResultLiveData.postValue(UiState.Success(apiResponse))
            }
        } else {
            val errorJson = response.errorBody()?.string()
            if (errorJson != null) {
                val errorResponse = com.google.gson.Gson()
                    .fromJson(errorJson, ForgotPasswordResponse::class.java) as ForgotPasswordResponse


                viewModel.forgotPasswordResultLiveData.postValue(UiState.Error(errorResponse.message.toString()))
            }
        }
    }

    /**
     * Transport failures arrive here instead of onResponse. A null message becomes the text "null"
     * through toString().
     */
    override fun onFailure(call: Call<ForgotPasswordResponse>, t: Throwable) {
        viewModel.forgotPasswordResultLiveData.postValue(UiState.Error(t.message.toString()))
    }
}
