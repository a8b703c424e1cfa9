package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState
import e9.O_2
import e9.d_2
import e9.g_2

/**
 * Callback for the forgot-password request: q receives a thrown failure, y a received response.
 */
class ForgotPasswordCallback3(private val viewModel: WalletViewModel) : g_2 {
    override fun q(call: d_2, throwable: Throwable) {
        // Handle failure
        viewModel.forgotPasswordLiveData.h(
            UiState.Error(throwable.message.toString())
        )
    }

    /**
     * There is no try block here, so an exception while parsing the error body leaves this method.
     */
    override fun y(call: d_2, response: O_2) {
        if (response.a.d()) {
            val body = response.b as? ForgotPasswordResponse
            if (body?.success == true) {
                viewModel.forgotPasswordLiveData.h(
                    UiState.Success(body)
                )
            }
        } else {
            val errorBody = response.c?.string()
            errorBody?.let {
                // The error body is parsed as ForgotPasswordResponse; toString() turns a null
                // message into "null".
                val errorResponse = Gson().b(ForgotPasswordResponse::class.java, errorBody)
                viewModel.forgotPasswordLiveData.h(
                    UiState.Error(errorResponse.message.toString())
                )
            }
        }
    }
}
