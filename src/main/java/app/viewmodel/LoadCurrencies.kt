/*
 * Loads the currency list from the API and posts Loading, then Success with the whole
 * CurrencyResponse or Error with the message read from the error body.
 */
package app.viewmodel

import com.pellemex.expensemanager.currency.model.CurrencyResponse
import com.pellemex.expensemanager.settings.model.UiState

class LoadCurrencies(private val viewModel: WalletViewModel) {
    suspend operator fun invoke() {
        viewModel.currenciesUiState.postValue(UiState.Loading)

        try {
            val response = viewModel.walletRepository.apiService.getCurrencies()
            if (response.isSuccessful) {
                val successResponse = response.body() as? CurrencyResponse
                if (successResponse?.success == true) {
                    viewModel.currenciesUiState.postValue(UiState.Success(successResponse))
                }
            } else {
                val errorStr = response.errorBody()?.string()
                // When the error body is absent, no Error is posted.
                errorStr?.let {
                    val errorResponse = com.google.gson.Gson()
                        .fromJson(errorStr, CurrencyResponse::class.java) as CurrencyResponse
                    viewModel.currenciesUiState.postValue(UiState.Error(errorResponse.message))
                }
            }
        } catch (e: Exception) {
            // orEmpty turns a null exception message into an empty Error text, unlike the toString
            // used in the other loaders, which gives "null".
            viewModel.currenciesUiState.postValue(UiState.Error(e.message.orEmpty()))
        }
    }
}
