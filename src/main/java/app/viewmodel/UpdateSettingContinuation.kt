/*
 * Updates the title and color of the setting identified by settingId through updateLabel, and
 * reports on settingUpdateLiveData. It posts Loading, then either Success carrying only the
 * response message as text or Error. UpdateSettingContinuation wraps the same call as a
 * CoroutineScope block that callers can hand to a coroutine builder. Its completion parameter is
 * accepted but not used.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun WalletViewModel.updateSetting(settingId: String, title: String, color: String?) {
    settingUpdateLiveData.postValue(UiState.Loading)
    try {
        // color is kept even when null, so the map always has exactly two keys.
        val map = hashMapOf(
            "title" to title,
            "color" to color
        )
        val response = walletRepository.apiService.updateLabel(settingId, map)

        if (response.isSuccessful) {
            val apiResponse = response.body()
            if (apiResponse != null && apiResponse.success == true) {
                settingUpdateLiveData.postValue(UiState.Success(apiResponse.message.toString()))
            }
        } else {
            val errorJson = response.errorBody()?.string()
            if (errorJson != null) {
                val errorResponse = com.google.gson.Gson()
                    .fromJson(errorJson, SettingApiResponse::class.java) as SettingApiResponse<*>

                settingUpdateLiveData.postValue(UiState.Error(errorResponse.message.toString()))
            }
        }
    } catch (e: Exception) {
        settingUpdateLiveData.postValue(UiState.Error(e.message.toString()))
    }
}

/** The coroutine block form that callers launch. */
fun UpdateSettingContinuation(viewModel: WalletViewModel, settingId: String, title: String, color: String?, completion: Continuation<*>? = null): suspend CoroutineScope.() -> Unit =
    { viewModel.updateSetting(settingId, title, color) }
