/*
 * Loads one page of transactions with search, sort and several filter lists, then posts the result
 * on noteLiveData: Loading first, then Success with the whole TransactionResponse, or Error.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pellemex.expensemanager.dashboard.model.TransactionResponse
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.launch

fun WalletViewModel.fetchTransactions(
    page: Int?,
    search: String?,
    sort: String?,
    filterCategory: List<String>?,
    filterAccount: List<String>?,
    filterTag: List<String>?,
    paymentMode: List<String>?,
    transactionDateId: List<String>?,
    transactionTypeId: List<String>?,
    noteSearchId: List<String>?
) {

    viewModelScope.launch {
        noteLiveData.value = UiState.Loading
        try {
            // A null page is sent as 1. The arguments are passed by position, so the order written
            // here decides which filter each list fills, not the order of this function's
            // parameters. For example, noteSearchId goes in right after filterAccount.
            val response = walletRepository.apiService.getTransactions(
                page ?: 1,
                10,
                search,
                sort,
                filterCategory,
                filterAccount,
                noteSearchId,
                filterTag,
                transactionDateId,
                paymentMode,
                transactionTypeId
            )
            if (response.isSuccessful) {
                response.body()?.let {
                    if (it.success) {
                        noteLiveData.value =  UiState.Success(it)
                    }
                }

            } else {
                // The error body is parsed as a TransactionResponse only so its message can be
                // read.
                response.errorBody()?.string()?.let { errorBody ->
                    val errorResponse = Gson().fromJson(errorBody, TransactionResponse::class.java)
                    noteLiveData.value = UiState.Error(errorResponse.message)
                }
            }
        } catch (e: Exception) {
            // If the exception has no message, the string template produces the literal text
            // "null".
            noteLiveData.value = UiState.Error("${e.message}")
            e.printStackTrace()
        }
    }
}
