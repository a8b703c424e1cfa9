/*
 * Uploads the image at filePath with a caller-supplied text value through the uploadFile endpoint.
 * It posts Loading, then either Success with the response's data field or Error, to
 * profilePhotoLiveData.
 */
package app.viewmodel

import app.purchase.ExpenseApiRepository
import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun WalletViewModel.uploadProfilePhotoContinuation(textValue: String, filePath: String) {
        profilePhotoLiveData.postValue(UiState.Loading)
        try {
            val response = walletRepository.apiService.uploadFile(
                ExpenseApiRepository.textRequest(textValue),
                ExpenseApiRepository.imagePart(filePath)
            )
            if (response.isSuccessful) {
                val settingResponse: SettingApiResponse<*>? = response.body()
                // A null body or a false success flag posts nothing further here, whereas the
                // photo attachment upload reports an error in that case.
                if (settingResponse?.success == true) profilePhotoLiveData.postValue(UiState.Success(settingResponse.data))
            } else {
                val errorBody = response.errorBody()?.string()
                if (errorBody != null) {
                    val apiResponse = Gson().fromJson(errorBody, SettingApiResponse::class.java)
                    profilePhotoLiveData.postValue(UiState.Error(apiResponse.message.toString()))
                }
            }
        } catch (e: Exception) {
            // A null exception message is posted as the text null.
            profilePhotoLiveData.postValue(UiState.Error(e.message.toString()))
            e.printStackTrace()
        }
    }
