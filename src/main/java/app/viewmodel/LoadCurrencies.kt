package app.viewmodel

import com.pellemex.expensemanager.currency.model.CurrencyResponse
import com.pellemex.expensemanager.settings.model.UiState

class LoadCurrencies(private val viewModel: WalletViewModel) {
    suspend operator fun invoke() {
        // Loading is posted first. If the body is null or success is not true, no later state is
        // posted and Loading stays.
        viewModel.currenciesUiState.h(UiState.Loading)

        try {
            val response = viewModel.walletRepository.apiService.getCurrencies2()
            if (response.a.d()) {
                val successResponse = response.b as? CurrencyResponse
                if (successResponse?.success == true) {
                    viewModel.currenciesUiState.h(UiState.Success(successResponse))
                }
            } else {
                val errorStr = response.c?.string()
                // When response.c or its string is null, no Error is posted and Loading stays.
                errorStr?.let {
                    val errorResponse = com.google.gson.j()
                        .b(CurrencyResponse::class.java, errorStr) as CurrencyResponse
                    viewModel.currenciesUiState.h(UiState.Error(errorResponse.message))
                }
            }
        } catch (e: Exception) {
            // orEmpty() turns a null exception message into "", so the Error text is never null.
            viewModel.currenciesUiState.h(UiState.Error(e.message.orEmpty()))
        }
    }
}
