/*
 * Switches the active group to groupId through the API and posts the outcome on
 * notificationsLiveData: Loading first, then Success with the returned GroupModel, or Error.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pellemex.expensemanager.quaviRia.model.GroupModel
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.launch

fun WalletViewModel.switchGroup(groupId: String) {
    viewModelScope.launch {
        notificationsLiveData.value = UiState.Loading
        try {
            val response = walletRepository.apiService.switchGroup(groupId)
            if (response.isSuccessful) {
                response.body()?.let {
                    // A body whose success flag is false posts Error, using the server's message
                    // or, when that is missing, the HTTP status text.
                    if (it.success) {
                        notificationsLiveData.value = UiState.Success(it)
                    } else {
                        notificationsLiveData.value = UiState.Error(it.message ?: response.message())
                    }
                }
            } else {
                // Error bodies are parsed as GroupModel; malformed JSON throws, and the catch
                // below reports that exception instead.
                response.errorBody()?.string()?.let { errorBody ->
                    val errorResponse = Gson().fromJson(errorBody, GroupModel::class.java)
                    notificationsLiveData.value = UiState.Error(errorResponse.message)
                }
            }
        } catch (e: Exception) {
            // Exceptions are logged here and posted as an Error state.
            e.printStackTrace()
            // If the exception has no message, its toString is shown, which includes the
            // exception's class name.
            notificationsLiveData.value = UiState.Error(e.message ?: e.toString())
        }
    }
}
