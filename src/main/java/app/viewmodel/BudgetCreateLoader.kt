/*
 * Fetches a page of budgets for the given request and moves the caller-supplied LiveData to
 * Loading, then to Success or Error. load() is a suspend function that writes with setValue, which
 * LiveData allows only on the main thread. The HTTP call goes through the repository's apiService,
 * and Gson reads the error body when the status is not 2xx.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.pellemex.expensemanager.budget.model.AllBudgetFilter
import com.pellemex.expensemanager.budget.request.Request
import com.pellemex.expensemanager.settings.model.UiState

/** Loads one page of budgets (POST /api/budget/get-all) and publishes it on state (the budget screen's budgetListState, or the dashboard's budgetFilterState). */
internal class BudgetCreateLoader(
    private val viewModel: WalletViewModel,
    private val budgetCreatedRequest: Request.BudgetCreatedRequest,
    private val state: MutableLiveData<Any?>,
) {
    suspend fun load() {
        state.value = UiState.Loading

        try {
            val response = viewModel.walletRepository.apiService.getAllBudgets(budgetCreatedRequest)

            if (response.isSuccessful) {
                response.body()?.let {
                    // A 2xx reply can still carry success false or null. That becomes an Error
                    // with the body's message, or with the HTTP status text when that message is
                    // null. A null body publishes nothing and leaves the state at Loading.
                    if (it.success == true) {
                        state.value = UiState.Success(it)
                    } else {
                        state.value = UiState.Error(it.message ?: response.message())
                    }
                }
            } else {
                // A non-2xx reply's error body is parsed as AllBudgetFilter only to read its
                // message. Text that isn't JSON makes fromJson throw inside the try, so the catch
                // handles it.
                response.errorBody()?.string()?.let {
                    val error = Gson().fromJson(it, AllBudgetFilter::class.java)
                    state.value = UiState.Error(error.message)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            state.value = UiState.Error(e.message ?: e.toString())
        }
    }
}
