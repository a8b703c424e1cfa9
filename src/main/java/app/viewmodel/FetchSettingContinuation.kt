/*
 * Calls the API's deleteLabel endpoint with the token and posts Loading, then the outcome, to
 * fetchSettingLiveData. On success the state carries only the response message as a string.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.UiState

suspend fun WalletViewModel.fetchSettingContinuation(token: String) {
        fetchSettingLiveData.postValue(UiState.Loading)
        try {
            val response = walletRepository.apiService.deleteLabel(token)
            if (response.isSuccessful) {
                val settingResponse: SettingApiResponse<*>? = response.body()
                // A successful reply whose body is null or whose success flag is false posts
                // nothing further, so Loading stays in place.
                if (settingResponse?.success == true) fetchSettingLiveData.postValue(UiState.Success(settingResponse.message.toString()))
            } else {
                val errorBody = response.errorBody()?.string()
                if (errorBody != null) {
                    val apiResponse = Gson().fromJson(errorBody, SettingApiResponse::class.java)
                    fetchSettingLiveData.postValue(UiState.Error(apiResponse.message.toString()))
                }
            }
        } catch (e: Exception) {
            // Calling toString on a null message yields the text null, not an empty string.
            fetchSettingLiveData.postValue(UiState.Error(e.message.toString()))
        }
    }
