package app.viewmodel

import app.network.ApiCall
import app.network.ApiCallback
import app.network.ApiResponse2
import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Results arrive through these callbacks rather than a suspend call, and no Loading state is
 * posted here.
 */
class ForgotPasswordCallback(private val viewModel: WalletViewModel) : ApiCallback<ForgotPasswordResponse> {
    override fun onFailure(call: ApiCall<ForgotPasswordResponse>, t: Throwable) {
        // A null throwable message is posted as the text "null".
        viewModel.forgotPasswordLiveData.h(UiState.Error(t.message.toString()))
    }

    override fun onResponse(call: ApiCall<ForgotPasswordResponse>, response: ApiResponse2<ForgotPasswordResponse>) {
        if (response.raw.d()) {
            val responseModel = response.body
            // A success flag that is not true posts nothing.
            if (responseModel?.success == true) {
                viewModel.forgotPasswordLiveData.h(UiState.Success(responseModel))
            }
        } else {
            val errorBody = response.errorBody?.l()
            if (errorBody != null) {
                val errorResponse = Gson().b(
                    ForgotPasswordResponse::class.java,
                    errorBody
                )
                // toString() turns a null message into the text "null".
                viewModel.forgotPasswordLiveData.h(UiState.Error(errorResponse.message.toString()))
            }
        }
    }
}
