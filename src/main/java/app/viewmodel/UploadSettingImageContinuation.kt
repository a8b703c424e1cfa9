/*
 * Uploads an optional image with an optional text value through the uploadFile endpoint. It posts
 * Loading, then either Success with the response's data field or Error, to settingImageLiveData.
 * The suspend extension does the request, and the builder at the end wraps it in a lambda for a
 * coroutine scope to launch.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.purchase.ExpenseApiRepository
import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun WalletViewModel.uploadSettingImageContinuation(textValue: String?, filePath: String?) {
        settingImageLiveData.postValue(UiState.Loading)
        try {
            // Both arguments may be null and are passed unchanged to ExpenseApiRepository, so how
            // a null text or path is handled depends on that class.
            val response = walletRepository.apiService.uploadFile(
                ExpenseApiRepository.textRequest(textValue),
                ExpenseApiRepository.imagePart(filePath)
            )
            if (response.isSuccessful) {
                val settingResponse: SettingApiResponse<*>? = response.body()
                if (settingResponse?.success == true) settingImageLiveData.postValue(UiState.Success(settingResponse.data))
                else settingImageLiveData.postValue(UiState.Error(settingResponse?.message ?: response.message()))
            } else {
                val errorBody = response.errorBody()?.string()
                // If the error body is absent, nothing more is posted and the Loading state stays.
                if (errorBody != null) {
                    val apiResponse = Gson().fromJson(errorBody, SettingApiResponse::class.java)
                    settingImageLiveData.postValue(UiState.Error(apiResponse.message.toString()))
                }
            }
        } catch (e: Exception) { e.printStackTrace(); settingImageLiveData.postValue(UiState.Error(e.message.toString())) }
    }

/** The coroutine block form that callers launch. */
fun UploadSettingImageContinuation(viewModel: WalletViewModel, textValue: String?, filePath: String?, completion: Continuation<*>? = null): suspend CoroutineScope.() -> Unit =
    { viewModel.uploadSettingImageContinuation(textValue, filePath) }
