package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.budget.model.AllBudgetFilter
import com.pellemex.expensemanager.budget.request.Request
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Creates a budget from request and reports its state on createBudgetLiveData.
 */
class CreateBudgetCoroutine(
    private val viewModel: WalletViewModel, private val request: Request.BudgetCreatedRequest
) {
    suspend operator fun invoke() {
        viewModel.createBudgetLiveData.h(UiState.Loading)
        try {
            val response = viewModel.walletRepository.apiService.createBudget(request)

            if (response.a.d()) {
                // A missing body, or a body of another type, becomes null here and fails the
                // success check below.
                val apiResponse = response.b as? AllBudgetFilter
                if (apiResponse?.success == true) {
                    viewModel.createBudgetLiveData.h(UiState.Success(apiResponse)) // Update UI state for success
                }
            } else {
                val errorBody = response.c?.string()
                errorBody?.let {
                    // The error body is parsed as AllBudgetFilter to read its message.
                    val errorResponse = Gson().b(AllBudgetFilter::class.java, errorBody)
                    viewModel.createBudgetLiveData.h(UiState.Error(errorResponse.message)) // Handle errors
                }
            }
        } catch (e: Exception) {
            // Exceptions here are only printed to the stack trace.
            e.printStackTrace()
        }
    }
}
