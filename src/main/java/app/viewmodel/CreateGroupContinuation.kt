/*
 * Sends a new title and an optional icon for the group identified by groupId through updateGroup,
 * and reports the result on budgetsLiveData. It posts Loading first, then either Success with the
 * whole response or Error with a message. The message comes from the reply body, the error body
 * read as GroupModel, or the thrown exception.
 */
package app.viewmodel

import com.pellemex.expensemanager.quaviRia.model.GroupModel
import com.pellemex.expensemanager.settings.model.UiState

suspend fun WalletViewModel.createGroup(groupId: String, title: String, icon: String?) {
    budgetsLiveData.postValue(UiState.Loading)
    try {
        // A null icon leaves the icon key out, so the map holds either title alone or title and
        // icon.
        val map = HashMap<String, String>().apply {
            put("title", title)
            icon?.let { put("icon", it) }
        }
        val response = walletRepository.apiService.updateGroup(groupId, map)

        if (response.isSuccessful) {
            val apiResponse = response.body()
            if (apiResponse != null && apiResponse.success) {
                budgetsLiveData.postValue(UiState.Success(apiResponse))
            } else {
                budgetsLiveData.postValue(UiState.Error(apiResponse?.message ?: response.message()))
            }
        } else {
            val errorJson = response.errorBody()?.string()
            if (errorJson != null) {
                val errorResponse = com.google.gson.Gson()
                    .fromJson(errorJson, GroupModel::class.java) as GroupModel
                budgetsLiveData.postValue(UiState.Error(errorResponse.message))
            }
        }
    } catch (e: Exception) {

        // Exceptions are printed and posted as an error state.
        e.printStackTrace()
        // When the exception has no message, its toString text is posted instead.
        budgetsLiveData.postValue(UiState.Error(e.message ?: e.toString()))
    }
}
