/*
 * Deletes one transaction through the API on viewModelScope and reports the outcome on
 * nameLiveData: Loading first, then Success carrying only the server's message text, or Error.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pellemex.expensemanager.dashboard.model.DeleteTransactionResponse
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.launch

fun WalletViewModel.deleteTransaction(transactionId: String?) {
    viewModelScope.launch {
        nameLiveData.value = UiState.Loading
        try {
            val response = walletRepository.apiService.deleteTransaction(transactionId)
            // A 2xx reply posts Success only when the body's success flag is true; a null body or
            // a false flag leaves Loading as the last value.
            if (response.isSuccessful) {
                response.body()?.let {
                    if (it.success) {
                        nameLiveData.value =  UiState.Success(it.message)
                    }
                }

            } else {
                // If the error JSON is malformed, Gson throws, and the Error then carries the
                // exception text instead of the server's message.
                response.errorBody()?.string()?.let { errorBody ->
                    val errorResponse = Gson().fromJson(errorBody, DeleteTransactionResponse::class.java)
                    nameLiveData.value = UiState.Error(errorResponse.message)
                }
            }
        } catch (e: Exception) {
            // Exceptions are logged and reported as an Error state.
            e.printStackTrace()
            nameLiveData.value = UiState.Error(e.message ?: e.toString())
        }
    }
}
