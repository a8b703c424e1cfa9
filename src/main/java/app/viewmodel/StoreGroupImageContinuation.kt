/*
 * Uploads an image file with a text value through the API's uploadGroupImage endpoint and posts
 * Loading, then Success or Error, to transactionsLiveData.
 */
package app.viewmodel

import app.purchase.ExpenseApiRepository
import com.google.gson.Gson
import com.pellemex.expensemanager.quaviRia.model.GroupModel
import com.pellemex.expensemanager.quaviRia.model.storeGroupImageResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun WalletViewModel.storeGroupImageContinuation(textValue: String, filePath: String) {
        transactionsLiveData.postValue(UiState.Loading)
        try {
            // ExpenseApiRepository builds the text body and the image part inside the try, so an
            // exception while building them is caught below like a network failure.
            val response = walletRepository.apiService.uploadGroupImage(
                ExpenseApiRepository.textRequest(textValue),
                ExpenseApiRepository.imagePart(filePath)

            )
            if (response.isSuccessful) {
                val groupImageResponse: storeGroupImageResponse? = response.body()
                if (groupImageResponse != null && groupImageResponse.success) transactionsLiveData.postValue(UiState.Success(groupImageResponse))
            } else {
                val errorBody = response.errorBody()?.string()
                if (errorBody != null) {
                    // The error body is decoded as GroupModel rather than the success type, and
                    // only its message is used.
                    val apiResponse = Gson().fromJson(errorBody, GroupModel::class.java)
                    transactionsLiveData.postValue(UiState.Error(apiResponse.message))
                }
            }
        } catch (e: Exception) {
            transactionsLiveData.postValue(UiState.Error(e.message ?: ""))
        }
    }
