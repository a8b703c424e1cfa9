/*
 * Fetches one budget by id and publishes Loading, then Success with the whole response or Error,
 * on the view model's budgetSetUpLiveData. It writes with setValue, so load() has to run on the
 * main thread. A non-2xx reply's error body is read as BudgetSetUpResponse for its message.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.budget.model.BudgetSetUpResponse
import com.pellemex.expensemanager.settings.model.UiState

/** Loads a budget by id for the budget set-up screen. */
@Suppress("unused")
internal class BudgetSetUpLoader(
    private val viewModel: WalletViewModel,
    private val budgetId: String?,
) {
    suspend fun load() {
        viewModel.budgetSetUpLiveData.value = UiState.Loading
        try {
            val response = viewModel.walletRepository.apiService.getBudget(budgetId)
            if (response.isSuccessful) {
                val body = response.body()
                // A null body and a body with success false both end in the else branch. A null
                // body or a null message becomes the text "null" through toString().
                if (body != null && body.success) {
                    viewModel.budgetSetUpLiveData.value = UiState.Success(body)
                } else {
                    viewModel.budgetSetUpLiveData.value = UiState.Error(body?.message.toString())
                }
            } else {
                response.errorBody()?.string()?.let {
                    val error = Gson().fromJson(it, BudgetSetUpResponse::class.java)
                    viewModel.budgetSetUpLiveData.value = UiState.Error(error.message)
                }
            }
        } catch (e: Exception) {
            // When the exception has no message, e.message.toString() gives the text "null".
            viewModel.budgetSetUpLiveData.value = UiState.Error(e.message.toString())
            e.printStackTrace()
        }
    }
}
