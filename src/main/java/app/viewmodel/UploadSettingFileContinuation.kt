/*
 * Uploads the file at filePath together with a title through the API and posts the outcome on
 * uploadLiveData: Loading first, then Success carrying only the response's data field, or Error.
 */
package app.viewmodel

import app.purchase.ExpenseApiRepository
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.launch

fun WalletViewModel.uploadSettingFile(title: String , filePath : String) {
    viewModelScope.launch {
        uploadLiveData.value = UiState.Loading
        try {
            // Both request parts are built by ExpenseApiRepository inside the try block, so a
            // failure while building them is reported as Error just like a network failure.
            val response = walletRepository.apiService.uploadFile(ExpenseApiRepository.textRequest(title), ExpenseApiRepository.imagePart(filePath))
            if (response.isSuccessful) {
                response.body()?.let {
                    // A null or false success flag posts nothing more, so Loading stays as the
                    // last value.
                    if (it.success == true) {
                        uploadLiveData.value =  UiState.Success(it.data)
                    }
                }

            } else {
                response.errorBody()?.string()?.let { errorBody ->
                    val errorResponse = Gson().fromJson(errorBody, SettingApiResponse::class.java)
                    uploadLiveData.value = UiState.Error("${errorResponse.message}")
                }
            }
        } catch (e: Exception) {
            uploadLiveData.value = UiState.Error("${e.message}")
            e.printStackTrace()
        }
    }
}
