/*
 * Receives one page of filtered budget transactions from an asynchronous call and posts it on
 * budgetTransactionsLiveData. It also records the page position in the view model's pageIndexA and
 * pageIndexB. Error replies parse the error body with the same response type, and fall back to the
 * HTTP status message when parsing fails or finds no message. This callback never posts Loading,
 * so any Loading state must come from the code that starts the call.
 */
package app.viewmodel

import com.pellemex.expensemanager.budget.model.AllBudgetTransactionFilterResponse
import com.pellemex.expensemanager.settings.model.UiState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TransactionsPageCallback(private val viewModel: WalletViewModel) : Callback<AllBudgetTransactionFilterResponse> {
    override fun onResponse(call: Call<AllBudgetTransactionFilterResponse>, response: Response<AllBudgetTransactionFilterResponse>) {
        if (response.isSuccessful) {
            // A 2xx reply with an empty body is null here, so nothing is posted and the page
            // indices keep their values.
            val apiResponse = response.body() as AllBudgetTransactionFilterResponse?

            if (apiResponse != null && apiResponse.success) {

                viewModel.budgetTransactionsLiveData.postValue(UiState.Success(apiResponse))
                // pageIndexA and pageIndexB follow the latest successful page. For example, page
                // 2 of 5 sets them to 2 and 5.
                viewModel.pageIndexA = apiResponse.pagination.page
                viewModel.pageIndexB = apiResponse.pagination.totalPages
            }
        } else {
            val errorJson = response.errorBody()?.string()
            if (errorJson != null) {
                // Empty text makes Gson return null, and the safe calls then fall back to
                // response.message(). Malformed JSON throws a JsonParseException subtype and
                // reaches the catch.
                try {
                    val errorResponse = com.google.gson.Gson()
                        .fromJson(errorJson, AllBudgetTransactionFilterResponse::class.java) as AllBudgetTransactionFilterResponse?
                    viewModel.budgetTransactionsLiveData.postValue(UiState.Error(errorResponse?.message?.toString() ?: response.message()))
                } catch (e: com.google.gson.JsonParseException) {
                    viewModel.budgetTransactionsLiveData.postValue(UiState.Error(response.message()))
                }
            }
        }
    }

    override fun onFailure(call: Call<AllBudgetTransactionFilterResponse>, t: Throwable) {
        // A failure does not touch pageIndexA or pageIndexB.
        viewModel.budgetTransactionsLiveData.postValue(UiState.Error(t.message.toString()))
    }
}
