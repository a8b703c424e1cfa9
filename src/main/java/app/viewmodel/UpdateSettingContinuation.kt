package app.viewmodel

import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun WalletViewModel.updateSetting(settingId: String, title: String, color: String?) {
    settingUpdateLiveData.h(UiState.Loading)
    try {
        // color is kept even when null, so it is sent as a null-valued entry rather than omitted.
        val map = hashMapOf(
            "title" to title,
            "color" to color
        )
        val response = walletRepository.apiService.updateSetting(settingId, map)

        if (response.rawResponse.isSuccessful()) {
            val apiResponse = response.body
            // success is compared with true, so a null success counts as failure.
            if (apiResponse != null && apiResponse.success == true) {
                // Success carries only the message text, and a null message becomes "null".
                settingUpdateLiveData.h(UiState.Success(apiResponse.message.toString()))
            }
        } else {
            val errorJson = response.errorBody?.string()
            if (errorJson != null) {
                val errorResponse = com.google.gson.Gson()
                    .b(SettingApiResponse::class.java, errorJson) as SettingApiResponse

                settingUpdateLiveData.h(UiState.Error(errorResponse.message.toString()))
            }
        }
    } catch (e: Exception) {
        // A null exception message becomes "null" here, unlike the empty string used elsewhere.
        settingUpdateLiveData.h(UiState.Error(e.message.toString()))
    }
}
