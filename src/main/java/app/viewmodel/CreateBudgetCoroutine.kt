/*
 * Sends a budget request through getAllBudgets and publishes the outcome on createBudgetLiveData,
 * moving from Loading to Success with the parsed AllBudgetFilter or to Error with a message. A
 * non-2xx reply has its error body parsed by Gson into the same AllBudgetFilter type to extract
 * its message.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.budget.model.AllBudgetFilter
import com.pellemex.expensemanager.budget.request.Request
import com.pellemex.expensemanager.settings.model.UiState

class CreateBudgetCoroutine(
    private val viewModel: WalletViewModel, private val request: Request.BudgetCreatedRequest
) {
    suspend operator fun invoke() {
        viewModel.createBudgetLiveData.postValue(UiState.Loading)
        try {
            val response = viewModel.walletRepository.apiService.getAllBudgets(request)

            if (response.isSuccessful) {
                val apiResponse = response.body() as? AllBudgetFilter
                if (apiResponse?.success == true) {
                    viewModel.createBudgetLiveData.postValue(UiState.Success(apiResponse)) // Update UI state for success
                } else {
                    viewModel.createBudgetLiveData.postValue(UiState.Error(apiResponse?.message ?: response.message()))
                }
            } else {
                val errorBody = response.errorBody()?.string()
                errorBody?.let {
                    val errorResponse = Gson().fromJson(errorBody, AllBudgetFilter::class.java)
                    viewModel.createBudgetLiveData.postValue(UiState.Error(errorResponse.message)) // Handle errors
                }
            }
        } catch (e: Exception) {
            // Exceptions here are printed to the stack trace and reported as an error state.
            e.printStackTrace()
            // The fallback to toString means an exception with no message still yields non-empty
            // error text, such as its class name.
            viewModel.createBudgetLiveData.postValue(UiState.Error(e.message ?: e.toString()))
        }
    }
}
