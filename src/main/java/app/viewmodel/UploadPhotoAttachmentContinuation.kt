/*
 * Uploads the image at filePath through the uploadFile endpoint with the fixed label photo
 * attachment. It posts Loading, then either Success carrying the response's data field or Error,
 * to photoAttachmentLiveData.
 */
package app.viewmodel

import app.purchase.ExpenseApiRepository
import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun WalletViewModel.uploadPhotoAttachmentContinuation(filePath: String) {
        photoAttachmentLiveData.postValue(UiState.Loading)
        try {
            val response = walletRepository.apiService.uploadFile(
                ExpenseApiRepository.textRequest("photo attachment"),
                ExpenseApiRepository.imagePart(filePath)
            )
            if (response.isSuccessful) {
                val settingResponse: SettingApiResponse<*>? = response.body()
                // On failure the error text is the body's message, or the HTTP status message when
                // the body or its message is null.
                if (settingResponse?.success == true) photoAttachmentLiveData.postValue(UiState.Success(settingResponse.data))
                else photoAttachmentLiveData.postValue(UiState.Error(settingResponse?.message ?: response.message()))
            } else {
                val errorBody = response.errorBody()?.string()
                if (errorBody != null) {
                    val apiResponse = Gson().fromJson(errorBody, SettingApiResponse::class.java)
                    // The decoded message is turned into a string, so a null message is posted as
                    // the text null.
                    photoAttachmentLiveData.postValue(UiState.Error(apiResponse.message.toString()))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            photoAttachmentLiveData.postValue(UiState.Error(e.message.toString()))
        }
    }
