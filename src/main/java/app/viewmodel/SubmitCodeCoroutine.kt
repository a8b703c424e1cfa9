/*
 * Submits a code through applyPromoCode and reports the outcome on submitCodeLiveData as Loading,
 * then Success or Error. The success body is read as a ForgotPasswordResponse, while the error
 * body is parsed by Gson as a PeldeVia to extract its message, so the two branches use different
 * model types.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.peldeVia.model.PeldeVia
import com.pellemex.expensemanager.settings.model.UiState

class SubmitCodeCoroutine(
    private val viewModel: WalletViewModel, private val code: String?
) {
    suspend operator fun invoke() {
        viewModel.submitCodeLiveData.postValue(UiState.Loading)
        try {
            // Create the request body as a HashMap
            val requestBody = hashMapOf("code" to code)

            // Make the API call with the request body
            val response = viewModel.walletRepository.apiService.applyPromoCode(requestBody)

            // Handle the response
            if (response.isSuccessful) {
                val forgotPasswordResponse = response.body() as? ForgotPasswordResponse
                if (forgotPasswordResponse?.success == true) {
                    viewModel.submitCodeLiveData.postValue(UiState.Success(forgotPasswordResponse))
                }
            } else {
                val errorBody = response.errorBody()?.string()
                errorBody?.let {
                    val errorResponse = Gson().fromJson(errorBody, PeldeVia::class.java)
                    viewModel.submitCodeLiveData.postValue(UiState.Error(errorResponse.message))
                }
            }
        } catch (e: Exception) {
            // Calling toString on the nullable message posts the text null for an exception that
            // has no message.
            viewModel.submitCodeLiveData.postValue(UiState.Error(e.message.toString()))
            e.printStackTrace()
        }
    }
}
