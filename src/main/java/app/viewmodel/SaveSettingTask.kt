/*
 * Saves a transaction's details through walletRepository.updateTransaction and reports on
 * detailLiveData. A viewModelScope coroutine posts Loading and passes on the eleven fields. It
 * then posts Success, holding only the server message as a string, or Error with the body message,
 * the HTTP status message, the parsed error message or the exception text.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.launch

fun WalletViewModel.saveSettingTask(
    name: String,
    description: String?,
    currency: String,
    colorIndex: Int?,
    iconName: String,
    colorHex: String,
    tags: List<String>,
    accountId: String,
    categoryId: String,
    amount: String,
    createdAt: String
) {
    viewModelScope.launch {
        detailLiveData.postValue(UiState.Loading)
        try {
            // Arguments are passed by position, so their order must match updateTransaction's
            // parameter list. The amount arrives here as a String.
            val response = walletRepository.updateTransaction(
                name,
                description,
                currency,
                colorIndex,
                iconName,
                colorHex,
                tags,
                accountId,
                categoryId,
                amount,
                createdAt
            )

            if (response.isSuccessful) {
                val body = response.body()
                if (body?.success == true) {
                    // Success carries body.message as text, so a null message becomes "null".
                    detailLiveData.postValue(UiState.Success(body.message.toString()))
                } else {
                    detailLiveData.postValue(UiState.Error(body?.message ?: response.message()))
                }
            } else {
                // Without an error body, the state stays at Loading.
                val errJson = response.errorBody()?.string()
                if (errJson != null) {
                    val err = Gson().fromJson(
                        errJson,
                        SettingApiResponse::class.java
                    )
                    detailLiveData.postValue(UiState.Error(err.message.toString()))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            detailLiveData.postValue(UiState.Error(e.message.toString()))
        }
    }
}
