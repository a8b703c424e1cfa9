/*
 * Saves an account with its name, type, amount, currency and note, then posts the outcome on
 * accountLiveData: Loading first, then Success with the whole SaveAccountResponse, or Error.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pellemex.expensemanager.account.model.SaveAccountResponse
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.launch

fun WalletViewModel.saveAccount(name: String , type: String , amount: Long?, currency : String , note : String) {
    viewModelScope.launch {
        accountLiveData.value = UiState.Loading
        try {
            // This call goes through the repository instead of calling apiService directly, and a
            // null amount is passed on unchanged.
            val response = walletRepository.updateAccount(name, type, amount, currency ,note)
            if (response.isSuccessful) {
                response.body()?.let {
                    if (it.success) {
                        accountLiveData.value =  UiState.Success(it)
                    }
                }

            } else {
                response.errorBody()?.string()?.let { errorBody ->
                    val errorResponse = Gson().fromJson(errorBody, SaveAccountResponse::class.java)
                    // When message is null, toString yields the text "null" and does not throw.
                    accountLiveData.value = UiState.Error(errorResponse.message.toString())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
