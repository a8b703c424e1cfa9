package app.viewmodel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Results arrive through these callbacks rather than a suspend call, and no Loading state is
 * posted here.
 */
class ForgotPasswordCallback(private val viewModel: WalletViewModel) : Callback<ForgotPasswordResponse> {
    override fun onFailure(call: Call<ForgotPasswordResponse>, t: Throwable) {
        // A null throwable message is posted as the text "null".
        viewModel.fetchByIdLiveData.postValue(UiState.Error(t.message.toString()))
    }

    override fun onResponse(call: Call<ForgotPasswordResponse>, response: Response<ForgotPasswordResponse>) {
        if (response.isSuccessful) {
            val responseModel = response.body()
            // A success flag that is not true posts nothing.
            if (responseModel?.success == true) {
                viewModel.fetchByIdLiveData.postValue(UiState.Success(responseModel))
            }
        } else {
            val errorBody = response.errorBody()?.string()
            if (errorBody != null) {
                val errorResponse = Gson().fromJson(errorBody, ForgotPasswordResponse::class.java)
                // toString() turns a null message into the text "null".
                viewModel.fetchByIdLiveData.postValue(UiState.Error(errorResponse.message.toString()))
            }
        }
    }
}
