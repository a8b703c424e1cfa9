/*
 * Fetches categories from apiService.getCategories and publishes them on categoriesLiveData,
 * posting Loading first. On success it also stores them through SaveCategoriesAction. The save
 * runs in a separate coroutine launched after Success is posted, so observers can see the data
 * before the save finishes.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.SettingCategory
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun WalletViewModel.loadCategoriesTask() {
    viewModelScope.launch {
        categoriesLiveData.postValue(UiState.Loading)
        try {
            val response = walletRepository.apiService.getCategories()
            if (response.isSuccessful) {
                val body = response.body()

                if (body?.success == true) {
                    categoriesLiveData.postValue(UiState.Success(body))
                    // Reaching here means body is non-null, because body?.success == true is false
                    // when body is null.
                    val data: List<SettingCategory> = body.data
                    // Persist the fetched categories off the main thread
                    viewModelScope.launch(Dispatchers.IO) {
                        SaveCategoriesAction(data, this@loadCategoriesTask).invoke()
                    }
                }
            } else {
                val errJson = response.errorBody()?.string()
                if (errJson != null) {
                    val err = Gson().fromJson(errJson, SettingApiResponse::class.java)
                    categoriesLiveData.postValue(UiState.Error(err.message.toString()))
                }
            }
        } catch (e: Exception) {
            categoriesLiveData.postValue(UiState.Error(e.message.toString()))
            e.printStackTrace()
        }
    }
}
