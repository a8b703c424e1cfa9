/*
 * Submits a transaction through walletRepository.updateTransactionDetails and publishes the
 * outcome on limitLiveData. A viewModelScope coroutine posts Loading first. It posts Success with
 * the body when HTTP succeeds and the body's success flag is true. Otherwise it posts Error with
 * the server message, the HTTP status message or the exception text.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pellemex.expensemanager.dashboard.model.AddTransactionResponse
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.launch

fun WalletViewModel.addTransactionTask(
    name: String,
    description: String?,
    amount: Long?,
    currency: String,
    iconName: String,
    colorHex: String,
    accountId: String,
    categoryId: String,
    location: String,
    payee: String,
    tags: ArrayList<String>,
    receiptUrl: String,
    transactionDate: String,
    colorIndex: String,
    note: String
) {
    viewModelScope.launch {
        limitLiveData.postValue(UiState.Loading)
        try {
            val response = walletRepository.updateTransactionDetails(
                name,
                description,
                amount,
                currency,
                iconName,
                colorHex,
                accountId,
                categoryId,
                location,
                payee,
                tags,
                receiptUrl,
                transactionDate,
                colorIndex,
                note
            )

            if (response.isSuccessful) {
                val body = response.body()
                // A null body or a false success flag goes to Error, which uses the body message
                // first and then the HTTP status message.
                if (body?.success == true) limitLiveData.postValue(UiState.Success(body))
                else limitLiveData.postValue(UiState.Error(body?.message ?: response.message()))

            } else {
                val errJson = response.errorBody()?.string()
                // With no error body, nothing is posted after Loading.
                if (errJson != null) {
                    val err = Gson().fromJson(errJson, AddTransactionResponse::class.java)
                    limitLiveData.postValue(UiState.Error(err.message))
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
            // A missing exception message falls back to e.toString(), so the Error text is never
            // null.
            limitLiveData.postValue(UiState.Error(e.message ?: e.toString()))
        }
    }
}
