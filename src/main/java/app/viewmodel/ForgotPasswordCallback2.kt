package app.viewmodel

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for the forgot-password request. It maps transport failures and HTTP replies
 * onto userResponseLiveData (the budget rollover answer of SubmitUserResponseTask).
 */
class ForgotPasswordCallback2(private val viewModel: WalletViewModel) : Callback<ForgotPasswordResponse> {
    override fun onFailure(
        call: Call<ForgotPasswordResponse>,
        t: Throwable
    ) {
        // t.message may be null. toString() then yields the text "null" rather than throwing.
        viewModel.userResponseLiveData.postValue(
            UiState.Error(
                t.message.toString()
            )
        )
    }

    override fun onResponse(
        call: Call<ForgotPasswordResponse>,
        response: Response<ForgotPasswordResponse>
    ) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null && body.success) {
                viewModel.userResponseLiveData.postValue(UiState.Success(body))
                return
            }
            viewModel.userResponseLiveData.postValue(UiState.Error(body?.message ?: response.message()))
        } else {
            // Error bodies are read with the ForgotPasswordResponse shape, so its message field is
            // reused. An empty or non-JSON body falls back to the HTTP status message.
            val errorJson = response.errorBody()?.string()
            errorJson?.let {
                val errorResponse = try {
                    Gson().fromJson(it, ForgotPasswordResponse::class.java)
                } catch (e: JsonParseException) {
                    null
                }
                viewModel.userResponseLiveData.postValue(UiState.Error(if (errorResponse != null) errorResponse.message.toString() else response.message()))
            }
        }
    }
}
