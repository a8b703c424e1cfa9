package app.viewmodel

import app.purchase.ExpenseApiRepository
import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Sends textValue and the image at filePath as one multipart request. Results are reported through
 * settingImageLiveData.
 */
suspend fun WalletViewModel.uploadSettingImageContinuation(textValue: String, filePath: String) {
        settingImageLiveData.h(UiState.Loading)
        try {
            val response = walletRepository.apiService.uploadSettingImageContinuation(
                ExpenseApiRepository.textBody(textValue),
                ExpenseApiRepository.imageFilePart(filePath)
            )
            if (response.rawResponse.isSuccessful()) {
                val settingResponse: SettingApiResponse? = response.body
                // A null body compares as not true, so data is passed on only on an explicit
                // success.
                if (settingResponse?.success == true) settingImageLiveData.h(UiState.Success(settingResponse.data))
            } else {
                val errorBody = response.errorBody?.string()
                if (errorBody != null) {
                    // The error body is read with the same SettingApiResponse shape as a success
                    // body.
                    val apiResponse = Gson().b(SettingApiResponse::class.java, errorBody)
                    settingImageLiveData.h(UiState.Error(apiResponse.message.toString()))
                }
            }
        } catch (e: Exception) { e.printStackTrace() }
    }
