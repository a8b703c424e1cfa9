/*
 * Loads accounts from the API, stores them through walletRepository and reports progress on
 * countLiveData. On a 2xx reply whose success is true, pending analytics are flushed first, then
 * the accounts are inserted, and then Success carries the whole response body.
 */
package app.viewmodel

import com.pellemex.expensemanager.settings.model.AccountResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun WalletViewModel.fetchAccounts() {
    countLiveData.postValue(UiState.Loading)
    try {
        val response = walletRepository.apiService.getAccounts()
        if (response.isSuccessful) {
            val body = response.body()
            if (body?.success == true) {

                walletRepository.flushPendingAnalytics()



                // The earlier comparison with true smart-casts body to non-null, so data can be
                // read without a safe call.
                val accounts = body.data
                walletRepository.insertAccounts(accounts)
                countLiveData.postValue(UiState.Success(body))
            }
        } else {
            val errorJson = response.errorBody()?.string()
            if (errorJson != null) {
                val errorResponse = com.google.gson.Gson().fromJson(errorJson, AccountResponse::class.java) as AccountResponse
                countLiveData.postValue(UiState.Error(errorResponse.message))
            }
        }
    } catch (e: Exception) {
        // A missing exception message becomes empty Error text.
        countLiveData.postValue(UiState.Error(e.message ?: ""))
    }
}
