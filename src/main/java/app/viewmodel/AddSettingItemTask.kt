/*
 * Creates a settings item on the server and reports progress through addSettingItemLiveData.
 * addSettingItemTask launches in viewModelScope, posts Loading, sends title, type and icon as a
 * map, then posts Success or Error based on the HTTP status and the body's success flag.
 * AddSettingItemTask wraps the same call in a coroutine block and turns a null icon into an empty
 * string.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.launch

/**
 * Returns at once, and results arrive only through addSettingItemLiveData.
 */
fun WalletViewModel.addSettingItemTask(title: String, type: String, icon: String) {
    viewModelScope.launch {
        addSettingItemLiveData.postValue(UiState.Loading)
        try {
            val dataMap = hashMapOf(
                "title" to title,
                "type" to type,
                "icon" to icon
            )
            val response = walletRepository.apiService.createHeadCategory(dataMap)
            if (response.isSuccessful) {
                val body = response.body()
                if (body?.success == true) {
                    addSettingItemLiveData.postValue(UiState.Success(body))
                } else {
                    addSettingItemLiveData.postValue(UiState.Error(body?.message ?: response.message()))
                }
            } else {
                // If a failed response has no error body, nothing is posted, so observers stay on
                // Loading.
                val errJson = response.errorBody()?.string()
                if (errJson != null) {
                    // Error JSON is parsed as SettingApiResponse<*>. A null message becomes the text
                    // "null".
                    val err = Gson().fromJson(errJson, SettingApiResponse::class.java)
                    addSettingItemLiveData.postValue(UiState.Error(err.message.toString()))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A null exception message is posted as the text "null".
            addSettingItemLiveData.postValue(UiState.Error(e.message.toString()))
        }
    }
}

/** The coroutine block form that callers launch. */
fun AddSettingItemTask(viewModel: WalletViewModel, title: String, type: String, icon: String?, completion: Continuation<*>? = null): suspend CoroutineScope.() -> Unit =
    { viewModel.addSettingItemTask(title, type, icon ?: "") }
