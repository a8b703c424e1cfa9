/*
 * Sends settingValue to the API's deleteAccount call and turns the outcome into a UiState on
 * subtitleLiveData. Loading is posted first, so observers see progress. SettingUpdateCoroutine
 * wraps the call as a launchable lambda.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun WalletViewModel.updateSetting(settingValue: String) {
    subtitleLiveData.value = UiState.Loading

    try {
        val response = repo.apiService.deleteAccount(settingValue)
        if (response.isSuccessful) {
            val apiResponse = response.body()
            if (apiResponse?.success == true) {
                subtitleLiveData.value = UiState.Success(apiResponse.message)
            } else {
                // A successful HTTP reply whose body is null or has success false ends here, using
                // the body's message or else the HTTP status message.
                subtitleLiveData.value = UiState.Error(apiResponse?.message ?: response.message())
            }
        } else {
            val errorBody = response.errorBody()?.string()
            // With no error body, nothing is posted after Loading.
            errorBody?.let {
                val apiResponse = Gson().fromJson(it, SettingApiResponse::class.java)
                subtitleLiveData.value = UiState.Error(apiResponse.message.toString())
            }
        }
    } catch (e: Exception) {
        // Network failures and errors thrown while parsing the error body both end up here as an
        // Error state.
        e.printStackTrace()
        subtitleLiveData.value = UiState.Error(e.localizedMessage ?: e.toString())
    }
}

/** The coroutine block form that callers launch. */
fun SettingUpdateCoroutine(viewModel: WalletViewModel, settingValue: String, completion: Continuation<*>? = null): suspend CoroutineScope.() -> Unit =
    { viewModel.updateSetting(settingValue) }
