package app.viewmodel

import com.pellemex.expensemanager.budget.model.AllBudgetTransactionFilterResponse
import com.pellemex.expensemanager.settings.model.UiState
import network.ApiCall
import network.ApiCallback
import network.ApiResponse2

class TransactionsPageCallback(private val viewModel: WalletViewModel) : ApiCallback {
    override fun onResponse(call: ApiCall, response: ApiResponse2) {
        if (response.rawResponse.isSuccessful()) {
            val apiResponse = response.body as AllBudgetTransactionFilterResponse?

            if (apiResponse != null && apiResponse.success) {

                // Success carries the whole page response, including its pagination.
                viewModel.budgetTransactionsLiveData.h(UiState.Success(apiResponse))
                // currentPage and totalPages follow the latest successful page. For example, page
                // 2 of 5 sets them to 2 and 5.
                viewModel.currentPage = apiResponse.pagination.page
                viewModel.totalPages = apiResponse.pagination.totalPages
            }
        } else {
            // An error reply leaves both page counters unchanged.
            val errorJson = response.errorBody?.string()
            if (errorJson != null) {
                val errorResponse = com.google.gson.Gson()
                    .b(AllBudgetTransactionFilterResponse::class.java, errorJson) as AllBudgetTransactionFilterResponse
                viewModel.budgetTransactionsLiveData.h(UiState.Error(errorResponse.message.toString()))
            }
        }
    }

    override fun onFailure(call: ApiCall, t: Throwable) {
        // A failure does not touch currentPage or totalPages.
        viewModel.budgetTransactionsLiveData.h(UiState.Error(t.message.toString()))
    }
}
