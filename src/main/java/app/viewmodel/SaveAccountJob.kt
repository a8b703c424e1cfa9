/*
 * Creates an account through walletRepository.createAccount from the held name, opening balance,
 * currency code and description, and reports the outcome on the view model's saveAccountLiveData.
 * It posts Loading first, then either Success with the response body or Error with a message from
 * the body, the error body or a thrown exception.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.account.model.SaveAccountResponse
import com.pellemex.expensemanager.settings.model.UiState

class SaveAccountJob(
    private val viewModel: WalletViewModel,
    private val accountName: String?,
    private val openingBalance: Long?,
    private val currencyCode: String,
    private val description: String
) {

    suspend fun run() {
        viewModel.saveAccountLiveData.postValue(UiState.Loading)

        try {
            val response = viewModel.walletRepository.createAccount(
                accountName,
                openingBalance,
                currencyCode,
                description
            )

            if (response.isSuccessful) {
                val responseModel = response.body()
                // A missing body or a success flag that is not true posts an Error.
                if (responseModel?.success == true) {
                    viewModel.saveAccountLiveData.postValue(UiState.Success(responseModel))
                } else {
                    // The body's message is used first. When the body or its message is null, the
                    // HTTP status message from response.message() is used instead.
                    viewModel.saveAccountLiveData.postValue(UiState.Error(responseModel?.message ?: response.message()))
                }
            } else {
                val errorBody = response.errorBody()?.string()
                // A failed response without an error body posts nothing more, so observers stay on
                // Loading.
                if (errorBody != null) {
                    val errorResponse = Gson().fromJson(errorBody, SaveAccountResponse::class.java)
                    viewModel.saveAccountLiveData.postValue(UiState.Error(errorResponse.message))
                }
            }
        } catch (e: Exception) {
            // Exceptions are printed and posted as an Error state.
            e.printStackTrace()
            viewModel.saveAccountLiveData.postValue(UiState.Error(e.message ?: e.toString()))
        }
    }
}
