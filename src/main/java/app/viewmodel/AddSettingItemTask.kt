package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.launch

/**
 * Creates a setting item from title, type and icon, and reports on addSettingItemLiveData.
 */
fun WalletViewModel.addSettingItemTask(title: String, type: String, icon: String) {
    viewModelScope.launch {
        addSettingItemLiveData.h(UiState.Loading)
        try {
            // The map keys are the request's field names, so renaming one changes what is sent.
            val dataMap = hashMapOf(
                "title" to title,
                "type" to type,
                "icon" to icon
            )
            val response = walletRepository.apiService.addSettingItem(dataMap)
            if (response.isSuccessful) {
                val body = response.body()
                if (body?.success == true) {
                    addSettingItemLiveData.h(UiState.Success(body))
                }
            } else {
                val errJson = response.errorBody()?.string()
                if (errJson != null) {
                    // Error JSON is parsed as SettingApiResponse. A null message becomes the text
                    // "null".
                    val err = Gson().fromJson(errJson, SettingApiResponse::class.java)
                    addSettingItemLiveData.h(UiState.Error(err.message.toString()))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
