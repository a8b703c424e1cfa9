/*
 * Fetches a budget by id the same way BudgetSetUpLoader does, but publishes on
 * budgetStatusLiveData, so the two results stay in separate states.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.budget.model.BudgetSetUpResponse
import com.pellemex.expensemanager.settings.model.UiState

@Suppress("unused", "UNCHECKED_CAST")
internal class BudgetStatusLoader(
    private val viewModel: WalletViewModel,
    private val budgetId: String,
) {
    suspend fun load() {
        viewModel.budgetStatusLiveData.value = UiState.Loading
        try {
            val response = viewModel.walletRepository.apiService.getBudget(budgetId)

            if (response.isSuccessful) {
                response.body()?.let {
                    // Only a success flag of true publishes anything. A false or null flag, or a
                    // null body, leaves the state at Loading with no Error.
                    if (it.success == true) {
                        viewModel.budgetStatusLiveData.value = UiState.Success(it)
                    }
                }
            } else {
                response.errorBody()?.string()?.let {
                    // The error body is read as BudgetSetUpResponse for its message. Text that
                    // isn't JSON throws and ends in the catch.
                    val error = Gson().fromJson(it, BudgetSetUpResponse::class.java)
                    viewModel.budgetStatusLiveData.value = UiState.Error(error.message)
                }
            }
        } catch (e: Exception) {
            viewModel.budgetStatusLiveData.value = UiState.Error(e.message.toString())
            e.printStackTrace()
        }
    }
}
