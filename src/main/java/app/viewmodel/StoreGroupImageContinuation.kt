package app.viewmodel

import app.purchase.ExpenseApiRepository
import com.google.gson.Gson
import com.pellemex.expensemanager.quaviRia.model.GroupModel
import com.pellemex.expensemanager.quaviRia.model.storeGroupImageResponse
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Uploads textValue plus the image at filePath. Results are reported through transactionsLiveData.
 */
suspend fun WalletViewModel.storeGroupImageContinuation(textValue: String, filePath: String) {
        transactionsLiveData.h(UiState.Loading)
        try {
            val response = walletRepository.apiService.storeGroupImageContinuation(
                ExpenseApiRepository.textBody(textValue),
                ExpenseApiRepository.imageFilePart(filePath)

            )
            if (response.rawResponse.isSuccessful()) {
                val groupImageResponse: storeGroupImageResponse? = response.body
                // The whole storeGroupImageResponse goes into Success, and only when it is
                // non-null and flagged success.
                if (groupImageResponse != null && groupImageResponse.success) transactionsLiveData.h(UiState.Success(groupImageResponse))
            } else {
                val errorBody = response.errorBody?.string()
                if (errorBody != null) {
                    // Error bodies are parsed as GroupModel, a different type from the success
                    // body. Only its message is read.
                    val apiResponse = Gson().b(GroupModel::class.java, errorBody)
                    transactionsLiveData.h(UiState.Error(apiResponse.message))
                }
            }
        } catch (e: Exception) {
            // A null exception message becomes an empty string.
            transactionsLiveData.h(UiState.Error(e.message ?: ""))
        }
    }
