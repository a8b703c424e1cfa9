/*
 * Sends a budget request through getAllBudgets and reports the outcome on createBudgetLiveData:
 * first Loading, then Success or Error. A 2xx reply counts as Success only when its body is
 * non-null and has success set to true. Any other 2xx reply posts the body's message, or the HTTP
 * status message if there is none. A non-2xx reply takes its message from the error body, read as
 * AllBudgetFilter.
 */
package app.viewmodel

import com.pellemex.expensemanager.budget.model.AllBudgetFilter
import com.pellemex.expensemanager.budget.request.Request
import com.pellemex.expensemanager.settings.model.UiState

suspend fun WalletViewModel.createBudget(request: Request.BudgetCreatedRequest) {
    createBudgetLiveData.postValue(UiState.Loading)
    try {
        val response = walletRepository.apiService.getAllBudgets(request)

        if (response.isSuccessful) {
            val apiResponse = response.body()
            if (apiResponse != null && apiResponse.success) {
                createBudgetLiveData.postValue(UiState.Success(apiResponse))
            } else {
                createBudgetLiveData.postValue(UiState.Error(apiResponse?.message ?: response.message()))
            }
        } else {
            val errorJson = response.errorBody()?.string()
            if (errorJson != null) {
                // Gson throws on text that is not JSON, and empty text yields null, which the
                // non-null cast rejects; both end in the catch below.
                val errorResponse = com.google.gson.Gson()
                    .fromJson(errorJson, AllBudgetFilter::class.java) as AllBudgetFilter
                createBudgetLiveData.postValue(UiState.Error(errorResponse.message))
            }
        }
    } catch (e: Exception) {
        // Exceptions are printed and posted as an error state.
        e.printStackTrace()
        createBudgetLiveData.postValue(UiState.Error(e.localizedMessage ?: e.toString()))
    }
}
