/*
 * Sends a new username and avatar URL for the user identified by token. Loading, Success or Error
 * is published on summaryLiveData from a viewModelScope coroutine.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.UpdateUserProfileResponse
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.launch

fun WalletViewModel.updateProfileTask(token: String, username: String, avatarUrl: String) {
    viewModelScope.launch {
        summaryLiveData.postValue(UiState.Loading)
        try {
            val dataMap = hashMapOf(
                "username" to username,
                "avatar" to avatarUrl
            )
            // The token is passed as its own argument, while the map supplies the keys username
            // and avatar.
            val response = walletRepository.apiService.updateUserProfile(token, dataMap)

            if (response.isSuccessful) {

                val body = response.body()
                // A null body or a false success flag after HTTP success posts nothing and leaves
                // Loading in place.
                if (body?.success == true) {
                    summaryLiveData.postValue(UiState.Success(body))
                }
            } else {
                val errJson = response.errorBody()?.string()
                if (errJson != null) {
                    val err = Gson().fromJson(
                        errJson,
                        UpdateUserProfileResponse::class.java
                    )
                    // The error body is parsed as UpdateUserProfileResponse, and its message is
                    // posted directly.
                    summaryLiveData.postValue(UiState.Error(err.message))
                }
            }
        } catch (e: Exception) {
            summaryLiveData.postValue(UiState.Error(e.message.toString()))
            e.printStackTrace()
        }
    }
}
