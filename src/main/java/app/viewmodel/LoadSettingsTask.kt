/*
 * Loads templates through apiService.getTemplates and publishes them on settingsLoadLiveData:
 * Loading first, then Success with body.data, or Error.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.launch

fun WalletViewModel.loadSettingsTask() {
    viewModelScope.launch {
        settingsLoadLiveData.postValue(UiState.Loading)
        try {
            val res = walletRepository.apiService.getTemplates()
            if (res.isSuccessful) {
                val body = res.body()
                if (body?.success == true) {
                    // Only the data list is posted, not the whole response. A null body or a false
                    // success flag posts nothing further.
                    settingsLoadLiveData.postValue(UiState.Success(body.data))
                }
            } else {
                val err = res.errorBody()?.string()
                if (err != null) {
                    val errorBody = Gson().fromJson(err, SettingApiResponse::class.java)
                    settingsLoadLiveData.postValue(UiState.Error(errorBody.message.toString()))
                }
            }
        } catch (e: Exception) {
            // The exception is not printed, only posted as text, which reads "null" when the
            // message is missing.
            settingsLoadLiveData.postValue(UiState.Error(e.message.toString()))
        }
    }
}
