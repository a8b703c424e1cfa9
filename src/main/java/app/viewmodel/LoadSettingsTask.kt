package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.launch

fun WalletViewModel.loadSettingsTask() {
    viewModelScope.launch {
        settingsLoadLiveData.h(UiState.Loading)
        try {
            val res = walletRepository.apiService.getSettings()
            if (res.isSuccessful) {
                val body = res.body()
                if (body?.success == true) {
                    // Success carries only body.data, not the whole response as the other tasks
                    // do.
                    settingsLoadLiveData.h(UiState.Success(body.data))
                }
            } else {
                val err = res.errorBody()?.string()
                if (err != null) {
                    val errorBody = Gson().fromJson(err, SettingApiResponse::class.java)
                    settingsLoadLiveData.h(UiState.Error(errorBody.message.toString()))
                }
            }
        } catch (e: Exception) {
            // Exceptions become an Error with the exception's message and are not printed.
            settingsLoadLiveData.h(UiState.Error(e.message.toString()))
        }
    }
}
