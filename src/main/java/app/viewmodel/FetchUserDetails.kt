/*
 * Fetches user details for userIds through apiService and reports on userDetailsLiveData. It posts
 * Loading, then Success when the body reports success, or Error with the parsed error-body message
 * or the exception's message.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.notification.model.UserDetailsResponse
import com.pellemex.expensemanager.settings.model.UiState

fun FetchUserDetails(viewModel: WalletViewModel, userIds: String?) = viewModel.launch({ userDetailsLiveData.postValue(UiState.Loading) }) {
    try {
        val response = apiService.getUserDetails(userIds)
        if (response.isSuccessful) {
            response.body()?.let {
                if (it.success) {
                    userDetailsLiveData.postValue(UiState.Success(it))
                }
            }
        } else {
            val errorBody = response.errorBody()?.string()
            if (errorBody != null) {
                val gson = Gson()
                val errorResponse = gson.fromJson(errorBody, UserDetailsResponse::class.java)
                userDetailsLiveData.postValue(UiState.Error(errorResponse.message))
            }
        }
    } catch (e: Exception) {
        // String interpolation turns a null message into the text null, so an exception without
        // one posts Error("null").
        userDetailsLiveData.postValue(UiState.Error("${e.message}"))
        e.printStackTrace()
    }
}
