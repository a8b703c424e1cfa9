package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pellemex.expensemanager.quaviRia.model.GroupModel
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.launch

fun WalletViewModel.fetchGroup() {
    viewModelScope.launch {
        // Group fetches report through userLiveData.
        userLiveData.value = UiState.Loading
        try {
            val response = walletRepository.fetchGroup()
            if (response.isSuccessful) {
                response.body()?.let {
                    if (it.success) {
                        userLiveData.value = UiState.Success(it)
                    }
                }

            } else {
                // The error body is read as GroupModel so its message can be posted.
                response.errorBody()?.string()?.let { errorBody ->
                    val errorResponse = Gson().fromJson(errorBody, GroupModel::class.java)
                    userLiveData.value = UiState.Error(errorResponse.message)
                }
            }
        } catch (e: Exception) {
            // Exceptions are only logged here, so no Error state follows them.
            e.printStackTrace()
        }
    }
}
