package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for the forgot-password request: q receives a thrown failure, y a received response.
 */
class ForgotPasswordCallback3(private val viewModel: WalletViewModel) : Callback<ForgotPasswordResponse> {
    override fun onFailure(call: Call<ForgotPasswordResponse>, throwable: Throwable) {
        // Handle failure
        viewModel.updateStatusLiveData.postValue(
            UiState.Error(throwable.message.toString())
        )
    }

    /**
     * There is no try block here, so an exception while parsing the error body leaves this method.
     */
    override fun onResponse(call: Call<ForgotPasswordResponse>, response: Response<ForgotPasswordResponse>) {
        if (response.isSuccessful) {
            val body = response.body() as? ForgotPasswordResponse
            if (body?.success == true) {
                viewModel.updateStatusLiveData.postValue(
                    UiState.Success(body)
                )
            }
        } else {
            val errorBody = response.errorBody()?.string()
            errorBody?.let {
                // The error body is parsed as ForgotPasswordResponse; toString() turns a null
                // message into "null".
                val errorResponse = Gson().fromJson(errorBody, ForgotPasswordResponse::class.java)
                viewModel.updateStatusLiveData.postValue(
                    UiState.Error(errorResponse.message.toString())
                )
            }
        }
    }
}
