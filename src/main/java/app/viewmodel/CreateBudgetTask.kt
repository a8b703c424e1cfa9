/*
 * Sends a budget request through apiService.getAllBudgets and publishes Loading, then Success or
 * Error, on budgetLiveData from a viewModelScope coroutine.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pellemex.expensemanager.budget.model.AllBudgetFilter
import com.pellemex.expensemanager.budget.request.Request
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.launch

fun WalletViewModel.createBudgetTask(request: Request.BudgetCreatedRequest) {
    viewModelScope.launch {
        budgetLiveData.postValue(UiState.Loading)
        try {
            val response = walletRepository.apiService.getAllBudgets(request)
            if (response.isSuccessful) {
                val body = response.body()
                // If HTTP succeeds but the body is null or success is false, no state is posted
                // and observers stay on Loading.
                if (body?.success == true) budgetLiveData.postValue(UiState.Success(body))

            } else {
                val errJson = response.errorBody()?.string()
                if (errJson != null) {
                    // The error body is read with the AllBudgetFilter shape so that its message
                    // field can be reused.
                    val err = Gson().fromJson(errJson, AllBudgetFilter::class.java)
                    budgetLiveData.postValue(UiState.Error(err.message))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            budgetLiveData.postValue(UiState.Error(e.message ?: e.toString()))
        }
    }
}
