/*
 * Creates a group from a title and an optional icon via apiService and reports Loading, Success or
 * Error on createNewGroupLiveData. Unlike the other calls here, a successful response with no body
 * or with success false still ends in Error. A failed response with no error body posts nothing
 * after Loading.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.quaviRia.model.GroupModel
import com.pellemex.expensemanager.settings.model.UiState

fun CreateGroup(viewModel: WalletViewModel, title: String, imageURI: String?) = viewModel.launch({ createNewGroupLiveData.postValue(UiState.Loading) }) {
    try {
        // icon is put only when imageURI is non-null, so a null image sends just the title.
        val response = apiService.createGroup(hashMapOf("title" to title).apply { imageURI?.let { put("icon", it) } })
        if (response.isSuccessful) {
            val bodyResponse = response.body()
            // Success is posted only when the body is non-null and success is true; otherwise Error.
            if (bodyResponse != null && bodyResponse.success) {
                createNewGroupLiveData.postValue(UiState.Success(bodyResponse))
            } else {
                createNewGroupLiveData.postValue(UiState.Error(bodyResponse?.message ?: response.message()))
            }
        } else {
            val errorBody = response.errorBody()?.string()
            if (errorBody != null) {
                val gson = Gson()
                val error = gson.fromJson(errorBody, GroupModel::class.java)
                createNewGroupLiveData.postValue(UiState.Error(error.message))
            }
        }
    } catch (e: Exception) {
        // Exceptions are printed and posted as an error state.
        e.printStackTrace()
        createNewGroupLiveData.postValue(UiState.Error(e.message ?: e.toString()))
    }
}
